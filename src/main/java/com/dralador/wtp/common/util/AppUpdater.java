/*
 * Shows the new-version dialog from an UpdateInfo and keeps it so that dismiss can close it later.
 */
package com.dralador.wtp.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dralador.wtp.model.bean.UpdateInfo;

/**
 * The new-version dialog. Updating opens the download url in the browser; a forced update
 * (cancelable false) offers no way out.
 */
public class AppUpdater {

    private final Context context;
    private AlertDialog dialog;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public void show(final Activity activity, final UpdateInfo info, boolean cancelable) {
        // The builder uses the context given at construction, while the button needs the activity
        // to open the browser.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(info.title)
                .setMessage(info.description)
                .setCancelable(cancelable)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        CommonUtils.openUrlInBrowser(activity, info.downloadUrl);
                    }
                });
        // When cancelable is false there is no second button, and back or outside taps do not
        // close the dialog either.
        if (cancelable) {
            builder.setNegativeButton("以后再说", null);
        }
        // builder.show() both creates and displays the dialog; the stored reference is what
        // dismiss checks.
        dialog = builder.show();
    }

    public void dismiss(Activity activity) {
        // The check makes dismiss harmless before show or after the dialog has already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
