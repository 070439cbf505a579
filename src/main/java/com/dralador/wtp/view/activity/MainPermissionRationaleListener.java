/*
 * Rationale handler for MainActivity that ignores the request code and the Rationale object and
 * always shows the dialog directing the user to grant permissions in settings.
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.common.util.PermissionUtils;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

class MainPermissionRationaleListener implements RationaleListener {
	final MainActivity activity;

	MainPermissionRationaleListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
		PermissionUtils.showGoToSettingsDialog(activity, "在设置-应用-微投屏-权限中开启相应权限，以正常使用相应功能");
	}
}
