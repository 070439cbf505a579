/*
 * Shows the user's membership end date on the main screen once user info arrives, formatting it
 * through UserInfo.getEndTime from the expiry time.
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.common.util.DataCallback;
import com.dralador.wtp.model.bean.UserInfo;

class MainMembershipCallback implements DataCallback<UserInfo> {
	final MainActivity activity;

	MainMembershipCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(UserInfo data) {
		String m = data.getEndTime(data.getExpiredTime()).equals("") ? "" : data.getEndTime(data.getExpiredTime());
		activity.mMembersValidity.setText("会员有效期:" + m);
	}
}
