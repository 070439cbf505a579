/*
 * Click handler that sends one fixed text message through the activity's socket client, and does
 * nothing while socketClient is null.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

class WifiSearchClickListener implements View.OnClickListener{
    final WifiSearchActivity activity;

    WifiSearchClickListener(WifiSearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    public void onClick(View view) {
        if(activity.socketClient != null) {
            activity.socketClient.sendMessage("examplenet;WIFI_PASSWORD");
        }

    }
}
