/*
 * Runs on the UI thread and applies the hidden flag carried by ComplaintBadgeRunnable: true
 * removes the badge from layout with GONE, false shows it.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

class ComplaintBadgeUiUpdater implements Runnable {
	final ComplaintBadgeRunnable parent;

	ComplaintBadgeUiUpdater(ComplaintBadgeRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		if (parent.hidden) {
			parent.activity.mIvNum02.setVisibility(View.GONE);
		} else {
			parent.activity.mIvNum02.setVisibility(View.VISIBLE);
		}
	}
}
