/*
 * Builds one tag view per recommended word for the complaint screen's flow layout; each tag is a
 * TextView showing the word's title with a background drawable on its left.
 */
package com.dralador.wtp.view.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.model.adapter.TagAdapter;
import com.dralador.wtp.model.bean.RecommecdWords;
import com.dralador.wtp.view.custom.FlowLayout;

import java.util.List;

class ComplaintRecommendWordsAdapter extends TagAdapter<RecommecdWords.Words> {
	final MakeComplaintActivity activity;
	final LayoutInflater inflater;

	ComplaintRecommendWordsAdapter(MakeComplaintActivity activity, List list, LayoutInflater inflater) {
		super(list);
		this.activity = activity;
		this.inflater = inflater;
	}

	@Override
	public View getView(FlowLayout parent, int position, RecommecdWords.Words t) {
		// Inflating with the flow layout as parent but attachToRoot false gives the item proper
		// layout params while leaving the attaching to the flow layout.
		TextView tv = (TextView) inflater.inflate(R.layout.item_tv_advice_custom_flow_layout,
				activity.mFlowLayout, false);
		Drawable drawable = activity.getResources().getDrawable(R.drawable.tag_flow_bg);
		// setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
		// minimum width and height first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv.setCompoundDrawables(drawable, null, null, null);
		tv.setText(t.title);
		return tv;
	}
}
