/*
 * Handles a click on a reply message in the complaint screen's list by asking the presenter to
 * delete that message, passing its numeric id as a string.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

import com.dralador.wtp.model.adapter.SystemInfoAdapter;
import com.dralador.wtp.model.bean.ReplayMessage;

class ComplaintReplayClickListener implements SystemInfoAdapter.ClickListener {
	final MakeComplaintActivity activity;

	ComplaintReplayClickListener(MakeComplaintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view, int position, ReplayMessage.ReMessage item) {
		activity.presenter.deleteMessage(activity, String.valueOf(item.id));
	}
}
