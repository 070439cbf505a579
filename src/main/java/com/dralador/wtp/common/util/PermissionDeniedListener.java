/*
 * Negative-button handler for showGoToSettingsDialog: it shows a toast telling the user to turn
 * the permission on in system settings, then cancels the dialog.
 */
package com.dralador.wtp.common.util;

import android.content.Context;
import android.content.DialogInterface;

final class PermissionDeniedListener implements DialogInterface.OnClickListener {

    final Context context;

    PermissionDeniedListener(Context context) {

        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ToastUtils.show(context, "获取权限失败,在设置-应用-微投屏-权限中开启相应权限！");
        dialog.cancel();
    }
}
