package com.dralador.wtp.view.activity;

import android.view.View;

/**
 * Hides the loading view when the stream ends.
 */
class LoadingHideAction implements rx.c.b {

    final VipActivity activity;

    LoadingHideAction(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.mLoading.setVisibility(View.GONE);
    }
}
