/*
 * Click handler that opens MainNewActivity and then finishes HomeActivity, so pressing back from
 * the new screen does not return to it.
 */
package com.dralador.wtp.view.activity;

import android.content.Intent;
import android.view.View;

class HomeToMainClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeToMainClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainNewActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
