/*
 * When a device row is tapped on the DLNA control screen, makes it the DeviceManager's current
 * device, shows its friendly name and starts playback of a fixed stream with a fixed title.
 */
package com.dralador.wtp.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dralador.wtp.common.service.dlna.DeviceManager;
import com.dralador.wtp.common.util.NullSafe;
import com.dralador.wtp.model.bean.ClingDevice;

import org.jupnp.model.meta.Device;

class DlnaDeviceItemClickListener implements AdapterView.OnItemClickListener {
	final DlnaControlActivity activity;

	DlnaDeviceItemClickListener(DlnaControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		ClingDevice item = activity.deviceAdapter.getItem(position);
		// A null row item skips everything; a null underlying device keeps the selection but
		// leaves the name and playback untouched.
		if (!NullSafe.isNull(item)) {
			DeviceManager.getInstance().setDevice(item);
			/*动态刷新influenceDeviceName */
			Device device = item.getDevice();
			if (!NullSafe.isNull(device)) {
				String devicename = device.getDetails().getFriendlyName();
				activity.mSelectDeviceView.setText(devicename);
				activity.playController.play("http://vod.example/stream/index.m3u8", "天元围棋");
			}
		}
	}
}
