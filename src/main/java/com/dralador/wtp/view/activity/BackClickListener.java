package com.dralador.wtp.view.activity;

import android.app.Activity;
import android.view.View;

/**
 * Back button of a screen's title bar (the shake and search screens).
 */
class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed, so the screen's own back handling runs instead of a plain
        // finish.
        activity.onBackPressed();
    }
}
