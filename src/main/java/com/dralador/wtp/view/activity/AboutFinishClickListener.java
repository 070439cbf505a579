/*
 * Click listener that ends the about screen it was built with by calling finish on that activity;
 * it keeps no other state.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

/**
 * Closes the about screen.
 */
class AboutFinishClickListener implements View.OnClickListener {

    final AboutYFXActivity activity;

    AboutFinishClickListener(AboutYFXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
