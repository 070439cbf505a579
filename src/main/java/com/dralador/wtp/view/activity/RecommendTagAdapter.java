/*
 * Adapts recommended search words to a TagFlowLayout. Each word becomes one inflated TextView
 * labelled with its title.
 */
package com.dralador.wtp.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dralador.wtp.R;
import com.dralador.wtp.model.adapter.TagAdapter;
import com.dralador.wtp.model.bean.RecommecdWords;
import com.dralador.wtp.view.custom.FlowLayout;

import java.util.List;

class RecommendTagAdapter extends TagAdapter<RecommecdWords.Words> {
    final LayoutInflater inflater;
    final SearchActivity activity;
    /**
     * The raw List goes straight to TagAdapter; it must hold RecommecdWords.Words items, or
     * getView's argument cast fails.
     */
    RecommendTagAdapter(SearchActivity activity, List words, LayoutInflater inflater) {
        super(words);
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public View getView(FlowLayout parent, int position, RecommecdWords.Words words) {
        // Inflated against mFlowLayout without attaching, so the item takes that parent's layout
        // params while the flow layout adds the view itself.
        TextView view = (TextView) this.inflater.inflate(R.layout.item_tv_flow_layout, this.activity.mFlowLayout, false);
        view.setText(words.title);
        return view;
    }
}
