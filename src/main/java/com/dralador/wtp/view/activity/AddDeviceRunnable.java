/*
 * Adds a discovered DLNA device to the control screen's device adapter; DlnaDeviceListener posts
 * this runnable to the UI thread so the adapter is changed there.
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.model.bean.ClingDevice;
import com.dralador.wtp.model.bean.IDevice;

class AddDeviceRunnable implements Runnable {
	final DlnaDeviceListener listener;
	final IDevice device;

	AddDeviceRunnable(DlnaDeviceListener listener, IDevice device) {
		this.listener = listener;
		this.device = device;
	}

	@Override
	public void run() {
		listener.activity.deviceAdapter.add((ClingDevice) device);
	}
}
