package com.dralador.wtp.view.activity;

import android.view.View;

import com.dralador.wtp.model.bean.RecommecdWords;
import com.dralador.wtp.view.custom.FlowLayout;
import com.dralador.wtp.view.custom.TagFlowLayout;

/**
 * Records the tapped tag title as extraInfo.
 */
class ComplaintTagClickListener implements TagFlowLayout.OnTagClickListener {
	final MakeComplaintActivity activity;
	final RecommecdWords words;

	ComplaintTagClickListener(MakeComplaintActivity activity, RecommecdWords words) {
		this.activity = activity;
		this.words = words;
	}

	@Override
	public boolean onTagClick(View view, int position, FlowLayout parent) {
		activity.extraInfo = words.data.get(position).title;
		// Outside the feedback tab the title is cleared again, so extraInfo ends up empty.
		if (!activity.isFeedbackTab) {
			activity.extraInfo = "";
		}
		return true;
	}
}
