/*
 * Positive-button handler for showRationaleDialog: it closes the dialog, then calls resume() on
 * the Rationale so the library goes on with the pending permission request.
 */
package com.dralador.wtp.common.util;

import android.content.DialogInterface;

final class RequestConfirmListener implements DialogInterface.OnClickListener {

    final com.yanzhenjie.permission.Rationale callback;

    RequestConfirmListener(com.yanzhenjie.permission.Rationale callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        callback.resume();
    }
}
