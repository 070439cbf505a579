package com.dralador.wtp.view.activity;

/**
 * Shows the controls and clears the loading state when run.
 */
class ShareHideDelayRunnable implements Runnable {

    final ShareActivity activity;

    ShareHideDelayRunnable(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setControllerVisible(true);
        activity.setLoading(false);
    }
}
