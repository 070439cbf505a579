/*
 * Toggles VideoPreviewActivity's orientation: from portrait it calls setOrientation(true) and
 * hides mFullScreenView; otherwise it calls setOrientation(false) and leaves mFullScreenView
 * unchanged.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

class VideoFullScreenClickListener implements View.OnClickListener {

    final VideoPreviewActivity activity;

    VideoFullScreenClickListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPortrait(activity)) {
            activity.setOrientation(true);
            activity.mFullScreenView.setVisibility(View.GONE);
        } else {
            activity.setOrientation(false);
        }
    }
}
