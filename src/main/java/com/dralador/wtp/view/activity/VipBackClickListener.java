/*
 * Back button for VipActivity: any click finishes the activity, with no other checks.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

class VipBackClickListener implements View.OnClickListener {

    final VipActivity activity;

    VipBackClickListener(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
