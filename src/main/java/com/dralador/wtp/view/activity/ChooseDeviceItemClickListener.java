/*
 * Handles a tap on a device row. With Wi-Fi connected, it opens the set-up screen that matches the
 * tapped HardwareList entry's type and finishes the chooser. Without Wi-Fi, it asks the activity
 * to show its device-selection dialog.
 */
package com.dralador.wtp.view.activity;

import android.content.Intent;
import android.view.View;

import com.dralador.wtp.common.util.CommonUtils;
import com.dralador.wtp.model.adapter.ChooseDeviceAdapter;
import com.dralador.wtp.model.bean.HardwareList;

class ChooseDeviceItemClickListener implements ChooseDeviceAdapter.ChooseDeviceItemClickCallback {
    final ChooseDeviceCallback callback;
    final HardwareList hardwareList;

    ChooseDeviceItemClickListener(ChooseDeviceCallback callback, HardwareList list) {
        this.callback = callback;
        this.hardwareList = list;
    }

    /**
     * position is used directly as an index into hardwareList.data, so it must lie within that
     * list's size.
     */
    public void onClick(View view, int position) {
        if(CommonUtils.isWifiConnected(callback.activity)) {
            // Only types 1 and 2 have a set-up screen; for others this screen stays open.
            if(1 == this.hardwareList.data.get(position).type) {
                callback.activity.startActivity(new Intent(callback.activity, ConnectWifiActivity.class));
                // Calling finish right after startActivity removes the chooser from the back
                // stack, so Back from the set-up screen does not return here.
                callback.activity.finish();
            } else if(2 == this.hardwareList.data.get(position).type) {
                callback.activity.startActivity(new Intent(callback.activity, WifiHotspotActivity.class));
                callback.activity.finish();
            }
        } else {
            callback.activity.showSelectDeviceDialog();
        }

    }
}
