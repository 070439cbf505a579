/*
 * Shown when the permission library asks for a rationale: an AlertDialog explains that Bluetooth
 * permissions are needed. Agreeing resumes the pending request through RationaleConfirmListener,
 * and refusing cancels it through RationaleCancelListener. The request code is not used.
 */
package com.dralador.wtp.view.activity;

import android.app.AlertDialog;

/**
 * 权限提示框
 *
 */
class PermissionRationaleDialog implements com.yanzhenjie.permission.RationaleListener {

    final ConnectWifiActivity activity;

    PermissionRationaleDialog(ConnectWifiActivity activity) {
        this.activity = activity;
    }

    public void showRequestPermissionRationale(int requestCode, final com.yanzhenjie.permission.Rationale request) {
        new AlertDialog.Builder(activity)
                .setTitle("友好提醒")
                .setMessage("没有蓝牙相关权限，将无法未设备连接wifi!")
                .setPositiveButton("我同意", new RationaleConfirmListener(this, request))
                .setNegativeButton("我拒绝", new RationaleCancelListener(this, request))
                .show();
    }
}
