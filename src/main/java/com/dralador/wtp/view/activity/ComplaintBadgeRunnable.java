/*
 * Forwards a show-or-hide request for the complaint screen's badge icon to the UI thread through
 * ComplaintBadgeUiUpdater.
 */
package com.dralador.wtp.view.activity;

class ComplaintBadgeRunnable implements Runnable {
	final MakeComplaintActivity activity;
	final boolean hidden;

	ComplaintBadgeRunnable(MakeComplaintActivity activity, boolean hidden) {
		this.activity = activity;
		this.hidden = hidden;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new ComplaintBadgeUiUpdater(this));
	}
}
