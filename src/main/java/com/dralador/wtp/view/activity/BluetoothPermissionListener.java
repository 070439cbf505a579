/*
 * Reacts to the outcome of the permission request made with request code 1001 and ignores results
 * for any other code. When permission is granted it shows a toast and switches on the Bluetooth
 * adapter if it is off. When permission is denied it only tells the user to grant it in the system
 * settings.
 */
package com.dralador.wtp.view.activity;

import android.support.annotation.NonNull;

import com.dralador.wtp.common.bluetooth.receiver.BluetoothHelper;
import com.dralador.wtp.common.util.ToastUtils;

import java.util.List;

/**
 * 权限处理
 *
 */
class BluetoothPermissionListener implements com.yanzhenjie.permission.PermissionListener {

    final ConnectWifiActivity activity;

    BluetoothPermissionListener(ConnectWifiActivity activity) {
        this.activity = activity;
    }

    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        if (requestCode == 1001) {
            ToastUtils.showToast(activity, "获取蓝牙相关权限成功");
            // The adapter is enabled only when it is off, so an adapter that is already on is left
            // alone; enable() returns before the radio is actually on.
            if (!BluetoothHelper.getInstance().getAdapter().isEnabled()) {
                BluetoothHelper.getInstance().getAdapter().enable();
            }
        }
    }

    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        if (requestCode == 1001) {
            ToastUtils.showToast(activity, "获取蓝牙相关权限失败，请到设置中打开相关权限");
        }
    }
}
