/*
 * Handles a tap on a history word: it fills the search field, moves the cursor to the end and runs
 * a channel search, without saving history.
 */
package com.dralador.wtp.view.activity;

import android.view.View;

import com.dralador.wtp.model.adapter.SearchTextAdapter;

class SearchWordClickListener implements SearchTextAdapter.OnTextClickListener {
    final SearchActivity activity;

    SearchWordClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position, String word) {
        // The field shows historyList at position while the search uses word, so both match only
        // if the adapter's list follows historyList.
        this.activity.mEtSearch.setText(this.activity.historyList.get(position));
        this.activity.mEtSearch.setSelection(this.activity.mEtSearch.getText().length());
        this.activity.mEtSearch.requestFocus();
        this.activity.presenter.searchChannels(this.activity, word);
    }
}
