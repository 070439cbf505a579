/*
 * On click, sets the tab colours with chooseSelected true, then reapplies the start mode parsed
 * from the popup's arguments.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

class PopupShowFirstClickListener implements View.OnClickListener {
    final ScreenProjectionPopup popup;

    PopupShowFirstClickListener(ScreenProjectionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.updateTabColors(true);
        this.popup.updateViewsByMode();
    }
}
