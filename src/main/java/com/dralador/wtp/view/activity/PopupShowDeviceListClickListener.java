/*
 * On click, sets the tab colours with chooseSelected false, then fills the popup's list with
 * locally found devices.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

class PopupShowDeviceListClickListener implements View.OnClickListener {
    final ScreenProjectionPopup popup;

    PopupShowDeviceListClickListener(ScreenProjectionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.updateTabColors(false);
        this.popup.showDeviceList();
    }
}
