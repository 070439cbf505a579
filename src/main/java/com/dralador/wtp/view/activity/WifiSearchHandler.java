/*
 * Main-thread handler for WifiSearchActivity: message 103, posted by WifiSearchServerRunnable,
 * calls connectToServer with the stored serverAddress and fixed network credentials.
 */
package com.dralador.wtp.view.activity;

import android.os.Handler;
import android.os.Message;

class WifiSearchHandler extends Handler {
    final WifiSearchActivity activity;

    WifiSearchHandler(WifiSearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    public void handleMessage(Message message) {
        switch(message.what) {
            case 103:
                activity.connectToServer(activity.serverAddress, "examplenet", "WIFI_PASSWORD");
            default:
        }
    }
}
