/*
 * Any tap on the attached view calls the activity's showControllerTemporarily, with no other
 * effect.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

class DetailLayoutClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailLayoutClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showControllerTemporarily();
    }
}
