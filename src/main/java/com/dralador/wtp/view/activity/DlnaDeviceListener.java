/*
 * Receives device discovery callbacks, logs each device's friendly name, and posts
 * AddDeviceRunnable or RemoveDeviceRunnable to the UI thread so the control screen's adapter is
 * only changed there.
 */
package com.dralador.wtp.view.activity;

import android.util.Log;

import com.dralador.wtp.common.discovery.DeviceCallback;
import com.dralador.wtp.model.bean.ClingDevice;
import com.dralador.wtp.model.bean.IDevice;

class DlnaDeviceListener implements DeviceCallback {
	final DlnaControlActivity activity;

	DlnaDeviceListener(DlnaControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDeviceAdded(final IDevice iDevice) {
		ClingDevice clingDevice = (ClingDevice) iDevice;
		// DeviceDiscoveryListener hands in ClingDevices only.
		Log.e(DlnaControlActivity.TAG, "devices--add---" + clingDevice.getDevice().getDetails().getFriendlyName());
		activity.runOnUiThread(new AddDeviceRunnable(this, iDevice));

	}

	@Override
	public void onDeviceRemoved(final IDevice iDevice) {
		// As in onDeviceAdded, an IDevice that is not a ClingDevice throws ClassCastException here
		// before anything is posted.
		ClingDevice clingDevice = (ClingDevice) iDevice;
		Log.e(DlnaControlActivity.TAG, "devices--delete---" + clingDevice.getDevice().getDetails().getFriendlyName());
		activity.runOnUiThread(new RemoveDeviceRunnable(this, iDevice));
	}
}
