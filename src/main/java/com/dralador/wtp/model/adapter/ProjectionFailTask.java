/*
 * Runs on the UI thread after a failed cast: shows a failure toast, then closes the cast popup,
 * both using the screen adapter's context as an Activity.
 */
package com.dralador.wtp.model.adapter;

import android.app.Activity;

import com.dralador.wtp.common.upnp.CastManager;
import com.dralador.wtp.common.util.ToastUtils;

class ProjectionFailTask implements Runnable {
    final ConnectCallback parent;

    ProjectionFailTask(ConnectCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtils.showToast(parent.parent.adapter.context, "投屏失败");
        CastManager.dismissPopup((Activity) parent.parent.adapter.context);
    }
}
