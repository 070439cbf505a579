/*
 * Confirm button handler for the unbind dialog: it closes the dialog and asks the presenter to
 * delete the chosen equipment for the activity's user id and the unionid from wxUserInfo.
 */
package com.dralador.wtp.view.activity;

import android.content.DialogInterface;

import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.model.bean.WXUserInfo;

class WxUnbindConfirmListener implements DialogInterface.OnClickListener {
	final DeviceListActivity activity;
	final EquipmentList.Equipment equipment;
	final WXUserInfo wxUserInfo;

	WxUnbindConfirmListener(DeviceListActivity activity, EquipmentList.Equipment equipment, WXUserInfo wxUserInfo) {
		this.activity = activity;
		this.equipment = equipment;
		this.wxUserInfo = wxUserInfo;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
		// The user id is read from the activity at click time, not when the listener was built.
		activity.presenter.deleteEquipment(activity, equipment.id, activity.userId, wxUserInfo.unionid);
	}
}
