/*
 * Dialog button handler for the device list that only dismisses the dialog it belongs to, with no
 * further action.
 */
package com.dralador.wtp.view.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final DeviceListActivity activity;

	DismissDialogListener(DeviceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
