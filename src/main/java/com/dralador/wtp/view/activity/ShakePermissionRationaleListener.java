package com.dralador.wtp.view.activity;

import com.dralador.wtp.common.util.PermissionUtils;

/**
 * Rationale for the shake screen's audio permission: the user is sent to the settings.
 */
class ShakePermissionRationaleListener implements com.yanzhenjie.permission.RationaleListener {
    final ShakeActivity activity;

    ShakePermissionRationaleListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showRequestPermissionRationale(int requestCode, com.yanzhenjie.permission.Rationale rationale) {
        PermissionUtils.showGoToSettingsDialog(activity, "在设置-应用-微投屏-权限中开启录音权限，以使用摇一摇识别节目");
    }
}
