package com.dralador.wtp.view.activity;

import android.support.annotation.NonNull;

import com.dralador.wtp.common.util.ToastUtils;

import java.util.List;

/**
 * Result of the shake screen's audio permission request (code 100); without it the TV's sound
 * cannot be recognized.
 */
class ShakePermissionCallback implements com.yanzhenjie.permission.PermissionListener {
    final ShakeActivity activity;

    ShakePermissionCallback(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> permissions) {
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> permissions) {
        if (requestCode == 100) {
            ToastUtils.show(activity, "没有录音权限，无法识别节目");
        }
    }
}
