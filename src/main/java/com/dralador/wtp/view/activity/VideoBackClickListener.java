/*
 * Back button for VideoPreviewActivity: in portrait it finishes the activity; otherwise it returns
 * to portrait with setOrientation(false), hides the seek preview layout and shows mFullScreenView
 * again.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

class VideoBackClickListener implements View.OnClickListener {

    final VideoPreviewActivity activity;

    VideoBackClickListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPortrait(activity)) {
            activity.finish();
        } else {
            activity.setOrientation(false);
            activity.mProgressLayout.setVisibility(View.GONE);
            activity.mFullScreenView.setVisibility(View.VISIBLE);
        }
    }
}
