/*
 * Dismisses ScreenProjectionPopup on click; the popup's dismiss listener then restores the
 * activity window's opacity.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {
    final ScreenProjectionPopup popup;

    PopupCloseClickListener(ScreenProjectionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.dismiss();
    }
}
