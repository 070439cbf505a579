/*
 * Full-screen button: in portrait it enters full screen and hides this button. In landscape it
 * exits full screen.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

/**
 * 全屏按钮
 *
 */
class DetailFullScreenClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailFullScreenClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.isPortrait(activity)) {
            activity.setFullScreen(true);
            activity.mFullScreenView.setVisibility(View.GONE);
        } else {
            activity.setFullScreen(false);
        }
    }
}
