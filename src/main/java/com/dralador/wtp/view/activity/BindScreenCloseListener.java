/*
 * Finishes BindScreenActivity when the view this listener is attached to is clicked, which closes
 * that screen.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

class BindScreenCloseListener implements View.OnClickListener {
    final BindScreenActivity activity;

    BindScreenCloseListener(BindScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
