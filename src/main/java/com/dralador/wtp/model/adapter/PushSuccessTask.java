/*
 * Runs on the UI thread after a successful cast: shows the success dialog with the chosen device's
 * friendly name, stores the push URL and current channel and share ids in shared preferences, then
 * closes the cast popup.
 */
package com.dralador.wtp.model.adapter;

import android.app.Activity;

import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.common.upnp.CastManager;
import com.dralador.wtp.common.util.SharedPrefsUtils;

class PushSuccessTask implements Runnable {
    final ConnectCallback parent;

    PushSuccessTask(ConnectCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // pushEnabled is a string; Boolean.parseBoolean yields true only for "true" in any letter
        // case, so null or any other text gives false.
        CastManager.showSuccessDialog((Activity) parent.parent.adapter.context, Boolean.parseBoolean(parent.parent.adapter.pushEnabled), parent.parent.adapter.pageTag, parent.parent.device.getDevice().getDetails().getFriendlyName());
        SharedPrefsUtils.saveChannelInfo(parent.parent.adapter.context, "PUSH_URL", parent.parent.adapter.pushUrl);
        SharedPrefsUtils.saveChannelInfo(parent.parent.adapter.context, "CHANNEL_ID", AppConstants.currentChannelId);
        SharedPrefsUtils.saveChannelInfo(parent.parent.adapter.context, "SHARE_ID", AppConstants.currentShareId);
        CastManager.dismissPopup((Activity) parent.parent.adapter.context);
    }
}
