package com.dralador.wtp.view.activity;

import android.view.View;

/**
 * The refresh button only shows the controls for a while.
 */
class VideoRefreshClickListener implements View.OnClickListener {

    final VideoPreviewActivity activity;

    VideoRefreshClickListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showControllerTemporarily();
    }
}
