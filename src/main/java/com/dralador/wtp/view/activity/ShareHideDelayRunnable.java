package com.dralador.wtp.view.activity;

/**
 * Posted when the controls are shown: hides them again (full screen) and stops the progress
 * updates.
 */
class ShareHideDelayRunnable implements Runnable {

    final ShareActivity activity;

    ShareHideDelayRunnable(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setFullScreen(true);
        activity.updatePlayerControls(false);
    }
}
