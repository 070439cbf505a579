package com.dralador.wtp.view.activity;

import android.view.View;

/**
 * Reports choice 0 (WeChat friend); the dialog stays open.
 */
class ShareWechatClickListener implements View.OnClickListener {

    final ShareDialog dialog;
    final ShareDialog.ShareChoiceListener listener;

    ShareWechatClickListener(ShareDialog dialog, ShareDialog.ShareChoiceListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the tap do nothing.
        if (listener != null) {
            listener.onChoice(0);
        }
    }
}
