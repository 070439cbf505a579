/*
 * Permission result callback for VoiceActivity. Success does nothing. A failure with request code
 * 1002 opens a dialog that points the user to the app's permission settings, and failures with
 * other request codes are ignored.
 */
package com.dralador.wtp.view.activity;

import android.support.annotation.NonNull;

import com.dralador.wtp.common.util.PermissionUtils;

import java.util.List;

class VoiceActivityPermissionDeniedListener implements com.yanzhenjie.permission.PermissionListener {
    final VoiceActivity activity;

    VoiceActivityPermissionDeniedListener(VoiceActivity voiceActivity) {
        this.activity = voiceActivity;
    }

    public void onSucceed(int requestCode, @NonNull List<String> permissions) {
    }

    public void onFailed(int requestCode, @NonNull List<String> permissions) {
        if(requestCode == 1002) {
            PermissionUtils.showGoToSettingsDialog(activity, "在设置-应用-微投屏-权限中开启相应权限，以正常使用相应功能");

        }

    }
}
