package com.dralador.wtp.view.activity;

import android.view.View;

/**
 * Goes full screen (controls hidden), then starts playback after a 500 ms delay on the activity's
 * handler.
 */
class ShareDelayedPlayClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareDelayedPlayClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setFullScreen(true);
        activity.handler.postDelayed(new ShareStartPlayRunnable(this),
                500L);
    }
}
