/*
 * Parameterless Rx action that hides the loading view of the VipItemClickListener's activity by
 * setting mLoading to GONE.
 */
package com.dralador.wtp.view.activity;

import android.view.View;
import rx.functions.Action0;

class HideLoadingAction implements Action0 {
    final VipItemClickListener outer;

    HideLoadingAction(VipItemClickListener listener) {
        this.outer = listener;
    }

    public void call() {
        outer.activity.mLoading.setVisibility(View.GONE);
    }
}
