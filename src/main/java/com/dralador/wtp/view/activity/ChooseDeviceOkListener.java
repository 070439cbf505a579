/*
 * OK handler for SelectDeviceDialog that opens the system Wi-Fi network picker through the
 * PICK_WIFI_NETWORK action; the activity is not finished, so the user comes back to it afterwards.
 */
package com.dralador.wtp.view.activity;

import android.content.Intent;

import com.dralador.wtp.view.custom.SelectDeviceDialog;

class ChooseDeviceOkListener implements SelectDeviceDialog.OnOkListener{
    final ChooseDeviceActivity activity;

    ChooseDeviceOkListener(ChooseDeviceActivity activity) {
        this.activity = activity;
    }

    public void okListener() {
        Intent intent = new Intent();
        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
        activity.startActivity(intent);
    }
}
