package com.dralador.wtp.view.activity;

import android.view.View;

/**
 * A tap on the video only shows the controls for a while.
 */
class VideoSurfaceClickListener implements View.OnClickListener {

    final VideoPreviewActivity activity;

    VideoSurfaceClickListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Not debounced: every tap reaches the activity.
        activity.showControllerTemporarily();
    }
}
