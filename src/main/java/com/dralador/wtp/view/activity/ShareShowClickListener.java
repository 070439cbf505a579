package com.dralador.wtp.view.activity;

import android.view.View;

/**
 * Shows the loading state and reapplies the activity's current controller visibility.
 */
class ShareShowClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareShowClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setLoading(true);
        activity.setControllerVisible(activity.controllerVisible);
    }
}
