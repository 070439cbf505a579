/*
 * Click handler that closes ShareActivity by calling finish, whatever view was clicked.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

class ShareFinishClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareFinishClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
