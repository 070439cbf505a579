/*
 * Refuse button of the rationale dialog: it closes the dialog, then cancels the pending permission
 * request it was given.
 */
package com.dralador.wtp.view.activity;

import android.content.DialogInterface;

/**
 * 拒绝权限
 *
 */
class RationaleCancelListener implements DialogInterface.OnClickListener {

    final PermissionRationaleDialog parent;
    final com.yanzhenjie.permission.Rationale request;

    RationaleCancelListener(PermissionRationaleDialog parent, com.yanzhenjie.permission.Rationale request) {
        this.parent = parent;
        this.request = request;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        request.cancel();
    }
}
