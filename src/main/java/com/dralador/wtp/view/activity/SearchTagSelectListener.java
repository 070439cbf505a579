/*
 * Shows the selected tag positions in the activity title; an empty set gives "choose:[]" and a set
 * holding 2 gives "choose:[2]".
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.view.custom.TagFlowLayout;

import java.util.Set;

class SearchTagSelectListener implements TagFlowLayout.OnSelectListener {
    final SearchActivity activity;

    SearchTagSelectListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Set<Integer> selected) {
        this.activity.setTitle("choose:" + selected.toString());
    }
}
