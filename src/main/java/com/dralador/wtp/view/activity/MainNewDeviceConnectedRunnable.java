/*
 * Updates the new main screen after a device connects: it reveals the DLNA control button and the
 * connected-device label, shows the event's device name, then refreshes the current tab's
 * fragment.
 */
package com.dralador.wtp.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dralador.wtp.R;
import com.dralador.wtp.model.bean.MyEvent;
import com.dralador.wtp.view.fragment.LiveFragment;
import com.dralador.wtp.view.fragment.ProgramFragment;
import com.dralador.wtp.view.fragment.RecommendFragment;

class MainNewDeviceConnectedRunnable implements Runnable {
	final MainNewActivity activity;
	final MyEvent event;

	MainNewDeviceConnectedRunnable(MainNewActivity activity, MyEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public void run() {
		activity.mBtnControlDlna.setVisibility(View.VISIBLE);
		activity.mTvConnectDevicesName.setVisibility(View.VISIBLE);
		activity.mTvConnectDevicesName.setText("当前连接设备：" + event.getDeviceName());
		// The refresh runs only when the fragment list exists and currentTab indexes into it; for
		// example, a list of 3 with currentTab 3 skips it.
		if (activity.fragmentList != null && activity.currentTab < activity.fragmentList.size()) {
			FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
			Fragment fragment = activity.fragmentList.get(activity.currentTab);
			if (activity.currentTab == 0) {
				// The fragment in layFrame is cast by tab index, so tab 0 must hold a
				// RecommendFragment, 1 a LiveFragment and 2 a ProgramFragment, or the cast throws.
				RecommendFragment subFragment = (RecommendFragment)
						activity.getSupportFragmentManager().findFragmentById(R.id.layFrame);
				subFragment.refreshChannels();
			} else if (activity.currentTab == 1) {
				LiveFragment subFragment = (LiveFragment)
						activity.getSupportFragmentManager().findFragmentById(R.id.layFrame);
				subFragment.refreshChannels();
			} else if (activity.currentTab == 2) {
				ProgramFragment subFragment = (ProgramFragment)
						activity.getSupportFragmentManager().findFragmentById(R.id.layFrame);
				subFragment.refreshData();
			}
		}
	}
}
