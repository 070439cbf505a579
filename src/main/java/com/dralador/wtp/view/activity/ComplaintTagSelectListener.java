package com.dralador.wtp.view.activity;

import com.dralador.wtp.view.custom.TagFlowLayout;

import java.util.Set;

/**
 * Tracks whether any tag is selected.
 */
class ComplaintTagSelectListener implements TagFlowLayout.OnSelectListener {
	final MakeComplaintActivity activity;

	ComplaintTagSelectListener(MakeComplaintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(Set<Integer> selectPosSet) {
		// An empty selection set makes tagSelected false, and any selection makes it true.
		activity.tagSelected = (selectPosSet.size() > 0);
		activity.setTitle("choose:" + selectPosSet.toString());
	}
}
