/*
 * Opens UseGuideActivity from the popup's activity, then dismisses the popup, which also brings
 * the activity window back to full opacity.
 */
package com.dralador.wtp.view.activity;

import android.content.Intent;
import android.view.View;

class PopupUseGuideClickListener implements View.OnClickListener {
    final ScreenProjectionPopup popup;

    PopupUseGuideClickListener(ScreenProjectionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.activity.startActivity(new Intent(this.popup.activity, UseGuideActivity.class));
        this.popup.dismiss();
    }
}
