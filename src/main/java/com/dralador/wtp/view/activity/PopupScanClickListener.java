/*
 * Opens the QR capture screen from the popup's host activity when its view is clicked.
 */
package com.dralador.wtp.view.activity;

import android.content.Intent;
import android.view.View;

import com.xys.libzxing.zxing.activity.CaptureActivity;

class PopupScanClickListener implements View.OnClickListener {
    final ScreenProjectionPopup popup;

    PopupScanClickListener(ScreenProjectionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.popup.activity, CaptureActivity.class);
        // The scan result goes to the activity's onActivityResult under request code 1001, not to
        // the popup.
        this.popup.activity.startActivityForResult(intent, 1001);
    }
}
