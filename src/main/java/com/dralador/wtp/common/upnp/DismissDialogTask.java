/*
 * Timer task that dismisses the dialog when it fires and then cancels its own Timer, so that
 * timer's thread ends after this single run.
 */
package com.dralador.wtp.common.upnp;

import android.support.v7.app.AlertDialog;

import java.util.Timer;
import java.util.TimerTask;

final class DismissDialogTask extends TimerTask {
    final AlertDialog dialog;
    final Timer timer;

    DismissDialogTask(AlertDialog dialog, Timer timer) {
        this.dialog = dialog;
        this.timer = timer;
    }

    @Override
    public void run() {
        dialog.dismiss();
        timer.cancel();
    }
}
