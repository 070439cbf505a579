/*
 * Action with no argument that hides VipActivity's loading view with GONE, so it also takes no
 * layout space.
 */
package com.dralador.wtp.view.activity;

import android.view.View;
import rx.functions.Action0;

class LoadingHideAction implements Action0 {

    final VipActivity activity;

    LoadingHideAction(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.mLoading.setVisibility(View.GONE);
    }
}
