/*
 * UI-thread part of the hotspot timeout: unless the activity is already finishing, it opens
 * ConnectWifiCompleteActivity with success_fail set to fail and finishes the hotspot screen.
 */
package com.dralador.wtp.view.activity;

import android.content.Intent;

class WifiHotspotTimeoutRunnable implements Runnable {
    final WifiHotspotTimeoutTask task;

    WifiHotspotTimeoutRunnable(WifiHotspotTimeoutTask timeoutTask) {
        this.task = timeoutTask;
    }

    public void run() {
        // This check keeps a late timeout from acting on a screen that is already closing.
        if(!task.activity.isFinishing()) {
            Intent intent = new Intent(task.activity, ConnectWifiCompleteActivity.class);
            intent.putExtra("success_fail", "fail");
            task.activity.startActivity(intent);
            task.activity.finish();
        }

    }

}
