/*
 * Agree button of the rationale dialog: it closes the dialog, then resumes the pending permission
 * request so the permission flow continues.
 */
package com.dralador.wtp.view.activity;

import android.content.DialogInterface;

/**
 * 授权权限处理
 *
 */
class RationaleConfirmListener implements DialogInterface.OnClickListener {
    final PermissionRationaleDialog parent;
    final com.yanzhenjie.permission.Rationale request;

    RationaleConfirmListener(PermissionRationaleDialog parent, com.yanzhenjie.permission.Rationale request) {
        this.parent = parent;
        this.request = request;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        request.resume();
    }
}
