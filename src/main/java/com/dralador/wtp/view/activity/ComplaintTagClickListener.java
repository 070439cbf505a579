package com.dralador.wtp.view.activity;

import android.view.View;

import com.dralador.wtp.model.bean.RecommecdWords;
import com.dralador.wtp.view.custom.FlowLayout;
import com.dralador.wtp.view.custom.TagFlowLayout;

/**
 * Records the tapped tag title as the problem type.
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
		activity.problemType = words.data.get(position).title;
		// With no tag selected after the tap, the type is cleared again.
		if (!activity.tagSelected) {
			activity.problemType = "";
		}
		return true;
	}
}
