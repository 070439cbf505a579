/*
 * Click handler on the home screen that opens ChooseDeviceActivity on top of it; HomeActivity is
 * not finished and stays on the back stack.
 */
package com.dralador.wtp.view.activity;

import android.content.Intent;
import android.view.View;

class HomeToChooseDeviceClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeToChooseDeviceClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChooseDeviceActivity.class);
		activity.startActivity(intent);
	}
}
