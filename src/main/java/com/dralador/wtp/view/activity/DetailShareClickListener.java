/*
 * Share button: a click only calls the activity's reportPlayEvent.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

class DetailShareClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailShareClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.reportPlayEvent();
    }
}
