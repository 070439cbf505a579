/*
 * Handles a click on a recommended-word tag. It puts the word's title in the search field, saves
 * history and runs a channel search for that title.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

import com.dralador.wtp.model.bean.RecommecdWords;
import com.dralador.wtp.view.custom.FlowLayout;
import com.dralador.wtp.view.custom.TagFlowLayout;

class RecommendTagClickListener implements TagFlowLayout.OnTagClickListener {
    final SearchActivity activity;
    final RecommecdWords words;

    RecommendTagClickListener(SearchActivity activity, RecommecdWords words) {
        this.activity = activity;
        this.words = words;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // position indexes words.data, so the tags must come from that same list in the same
        // order.
        this.activity.mEtSearch.setText(this.words.data.get(position).title);
        // Places the cursor after the last character of the new text.
        this.activity.mEtSearch.setSelection(this.activity.mEtSearch.getText().length());
        this.activity.mEtSearch.requestFocus();
        this.activity.saveHistory();
        this.activity.presenter.searchChannels(this.activity, this.words.data.get(position).title);
        // Returning true tells the tag layout the click was handled.
        return true;
    }
}
