package com.dralador.wtp.view.activity;

import android.view.View;

/**
 * A tap on the video toggles the controls: visible ones are hidden (full screen), hidden ones are
 * shown with fresh progress and hidden again 5 s later.
 */
class ShareShowClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareShowClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updatePlayerControls(true);
        activity.setFullScreen(activity.controllersVisible);
    }
}
