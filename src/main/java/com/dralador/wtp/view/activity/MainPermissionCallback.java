/*
 * Handles permission results for MainActivity exactly as MainNewPermissionCallback does for the
 * new main screen: code 1001 granted triggers checkAppUpdate, denied opens the settings prompt.
 */
package com.dralador.wtp.view.activity;

import android.support.annotation.NonNull;

import com.dralador.wtp.common.util.PermissionUtils;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

class MainPermissionCallback implements PermissionListener {
	final MainActivity activity;

	MainPermissionCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
		switch (requestCode) {
		case 1001:
			// The update check waits on the permission grant.
			activity.checkAppUpdate();
			break;
		}
	}

	@Override
	public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
		// Request codes other than 1001 fall through both switches with no effect.
		switch (requestCode) {
		case 1001:
			PermissionUtils.showGoToSettingsDialog(activity, "在设置-应用-微投屏-权限中开启相应权限，以正常使用相应功能");
			break;
		}
	}
}
