/*
 * Counterpart of AddDeviceRunnable: run on the UI thread, it removes a departed DLNA device from
 * the control screen's device adapter.
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.model.bean.ClingDevice;
import com.dralador.wtp.model.bean.IDevice;

class RemoveDeviceRunnable implements Runnable {
	final DlnaDeviceListener listener;
	final IDevice device;

	RemoveDeviceRunnable(DlnaDeviceListener listener, IDevice device) {
		this.listener = listener;
		this.device = device;
	}

	@Override
	public void run() {
		listener.activity.deviceAdapter.remove((ClingDevice) device);
	}
}
