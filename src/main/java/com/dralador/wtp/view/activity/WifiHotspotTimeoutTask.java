/*
 * Timer task for the hotspot timeout. TimerTask runs on the timer's own thread, so the screen
 * change is posted through runOnUiThread.
 */
package com.dralador.wtp.view.activity;

import java.util.TimerTask;

class WifiHotspotTimeoutTask extends TimerTask {
    final WifiHotspotActivity activity;

    WifiHotspotTimeoutTask(WifiHotspotActivity hotspotActivity) {
        this.activity = hotspotActivity;
    }

    public void run() {
        activity.runOnUiThread(new WifiHotspotTimeoutRunnable(this));
    }
}
