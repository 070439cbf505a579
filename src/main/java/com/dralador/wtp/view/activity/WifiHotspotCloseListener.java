/*
 * Click listener that finishes WifiHotspotActivity directly, with no cleanup of its own before
 * closing.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

class WifiHotspotCloseListener implements View.OnClickListener{
    final WifiHotspotActivity activity;

    WifiHotspotCloseListener(WifiHotspotActivity hotspotActivity) {
        this.activity = hotspotActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }


}
