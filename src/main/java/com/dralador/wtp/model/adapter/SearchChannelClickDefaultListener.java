package com.dralador.wtp.model.adapter;

import android.view.View;

/**
 * Also reports type 0, the same as the zero listener; listener must be set first.
 */
class SearchChannelClickDefaultListener implements View.OnClickListener{
    final int position;
    final SearchChannelAdapter adapter;
    SearchChannelClickDefaultListener(SearchChannelAdapter searchChannelAdapter, int position) {
        adapter=searchChannelAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onClick(v,position,adapter.results,0);
    }
}
