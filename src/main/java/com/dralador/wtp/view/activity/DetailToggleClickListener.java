package com.dralador.wtp.view.activity;

import android.view.View;

/**
 * Every click only calls reportPlayEvent.
 */
class DetailToggleClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailToggleClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.reportPlayEvent();
    }
}
