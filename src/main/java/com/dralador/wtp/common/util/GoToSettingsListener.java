/*
 * Dialog click handler that opens this app's system settings page through PermissionUtils and then
 * closes the dialog. The context it holds is cast to Activity on click, so it must be an Activity.
 */
package com.dralador.wtp.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class GoToSettingsListener implements DialogInterface.OnClickListener {

    final Context context;

    GoToSettingsListener(Context context) {

        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionUtils.openAppSettings((Activity) context);
        dialog.cancel();
    }
}
