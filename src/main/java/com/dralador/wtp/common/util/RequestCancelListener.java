/*
 * Negative-button handler for showRationaleDialog: it closes the dialog, then calls cancel() on
 * the Rationale so the library drops the pending permission request.
 */
package com.dralador.wtp.common.util;

import android.content.DialogInterface;

final class RequestCancelListener implements DialogInterface.OnClickListener {

    final com.yanzhenjie.permission.Rationale callback;

    RequestCancelListener(com.yanzhenjie.permission.Rationale callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        callback.cancel();
    }
}
