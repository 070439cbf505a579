package com.dralador.wtp.view.activity;

import android.view.View;

/**
 * Completion action that hides the loading view when the request ends.
 */
class HideLoadingAction implements rx.c.b {
    final VipItemClickListener outer;

    HideLoadingAction(VipItemClickListener listener) {
        this.outer = listener;
    }

    public void a() {
        outer.activity.mLoading.setVisibility(View.GONE);
    }
}
