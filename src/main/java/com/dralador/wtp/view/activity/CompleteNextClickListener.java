/*
 * Handles the final button on the Wi-Fi result screen. The activity's toMainActivity flag chooses
 * between MainNewActivity and ChooseDeviceActivity, and the result screen then finishes in both
 * cases.
 */
package com.dralador.wtp.view.activity;

import android.content.Intent;
import android.view.View;

/**
 * 设备完成之后，点击完成
 *
 */
class CompleteNextClickListener implements View.OnClickListener {

    final ConnectWifiCompleteActivity activity;

    CompleteNextClickListener(ConnectWifiCompleteActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.toMainActivity) {
            activity.startActivity(new Intent(activity, MainNewActivity.class));
            // Finishing removes the result screen from the back stack, so pressing back does not
            // return to it.
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, ChooseDeviceActivity.class));
            activity.finish();
        }
    }
}
