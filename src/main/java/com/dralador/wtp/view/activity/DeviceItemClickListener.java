/*
 * Handles actions from the bound-device list rows: each first looks up the equipment at the row
 * position and refuses it with a toast when its id is null or empty. With a valid id, the type
 * code picks unbinding, setting a default, or renaming through the activity's presenter.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.adapter.DeviceListAdapter;
import com.dralador.wtp.model.bean.EquipmentList;
import com.dralador.wtp.view.activity.presenter.PlaySourcePresenter;

class DeviceItemClickListener implements DeviceListAdapter.OnDeviceItemClickListener {
	final DeviceListActivity activity;
	final EquipmentList equipmentList;
	final String userId;

	DeviceItemClickListener(DeviceListActivity activity, EquipmentList equipmentList, String userId) {
		this.activity = activity;
		this.equipmentList = equipmentList;
		this.userId = userId;
	}

	@Override
	public void onClick(View view, int position, int type) {
		EquipmentList.Equipment equipment = equipmentList.data.get(position);
		if (equipment.id == null || equipment.id.equals("")) {
			ToastUtils.show(activity, "该设备为系统设备,不能进行相应操作");
			return;
		}
		// Type 0 opens the unbind dialog; 2 and 3 both call setDefaultEquipment and differ only in
		// the final flag, "2" versus "1".
		switch (type) {
		case 0:
			activity.showUnbindDialog(equipment);
			break;
		case 1:
			// type 1 is not handled here
			break;
		case 2:
			activity.presenter.setDefaultEquipment(activity, equipment.id, equipment.deviceId, userId, equipment.unionId, "2");
			break;
		case 3:
			activity.presenter.setDefaultEquipment(activity, equipment.id, equipment.deviceId, userId, equipment.unionId, "1");
			break;
		}
	}

	@Override
	public void onClick(View view, int position, int type, String para) {
		// Refused like the other overload, so renameDevice never gets a null or empty id.
		EquipmentList.Equipment equipment = equipmentList.data.get(position);
		if (equipment.id == null || equipment.id.equals("")) {
			ToastUtils.show(activity, "该设备为系统设备,不能进行相应操作");
			return;
		}
		switch (type) {
		case 4:
			CommonUtils.hideSoftKeyboard(activity);
			// A null or empty new name is dropped after the keyboard is hidden, so no rename
			// request is sent.
			if (para != null && !para.equals("")) {
				activity.presenter.renameDevice(activity, equipment.id, para);
			}
			break;
		}
	}
}
