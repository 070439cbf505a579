/*
 * Back button of the player: in portrait it leaves the screen. In landscape it only exits full
 * screen, hides the seek overlay and shows the full-screen button again.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

/**
 * 返回按钮
 *
 */
class DetailBackClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailBackClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.isPortrait(activity)) {
            activity.finish();
        } else {
            activity.setFullScreen(false);
            activity.mProgressLayout.setVisibility(View.GONE);
            activity.mFullScreenView.setVisibility(View.VISIBLE);
        }
    }
}
