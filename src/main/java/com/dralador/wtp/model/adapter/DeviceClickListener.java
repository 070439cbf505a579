/*
 * Click handler for one cast-device row. For a non-null device it makes that device current in
 * DeviceManager, passes null and true to the application's setMedia, then has a new
 * DeviceController set the adapter's push URL and video name, with ConnectCallback receiving the
 * result.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

import com.dralador.wtp.common.upnp.DeviceController;
import com.dralador.wtp.common.service.dlna.DeviceManager;
import com.dralador.wtp.common.util.NullSafe;
import com.dralador.wtp.model.bean.ClingDevice;
import com.dralador.wtp.view.activity.MyApplication;

class DeviceClickListener implements View.OnClickListener {

    final ScreenAdapter adapter;

    final ClingDevice device;

    DeviceClickListener(ScreenAdapter adapter, ClingDevice device) {
        this.adapter = adapter;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        // A null device makes the click do nothing.
        if (!NullSafe.isNull(device)) {
            DeviceManager.getInstance().setDevice(device);
            MyApplication.getInstance().setMedia(null, true);
            new DeviceController().setUri(adapter.pushUrl, adapter.videoName, null, new ConnectCallback(this));
        }
    }
}
