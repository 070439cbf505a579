/*
 * Rationale callback for VoiceActivity: for any request code it shows the go-to-settings dialog,
 * and the passed Rationale is neither resumed nor cancelled here.
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.common.util.PermissionUtils;

 class VoiceActivityPermissionRationaleListener implements com.yanzhenjie.permission.RationaleListener {

    final VoiceActivity activity;

    VoiceActivityPermissionRationaleListener(VoiceActivity activity) {
        this.activity = activity;
    }


    public void showRequestPermissionRationale(int requestCode, com.yanzhenjie.permission.Rationale rationale) {
        PermissionUtils.showGoToSettingsDialog(activity, "在设置-应用-微投屏-权限中开启相应权限，以正常使用相应功能");

    }


}
