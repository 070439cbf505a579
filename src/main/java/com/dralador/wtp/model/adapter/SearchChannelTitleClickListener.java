package com.dralador.wtp.model.adapter;

import android.view.View;

/**
 * Also reports type 0, the same as the icon listener; listener must be set first.
 */
class SearchChannelTitleClickListener implements View.OnClickListener{
    final int position;
    final SearchChannelAdapter adapter;
    SearchChannelTitleClickListener(SearchChannelAdapter searchChannelAdapter, int position) {
        adapter=searchChannelAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Sends the adapter's whole results list with the position; the receiver picks the item
        // out by index itself.
        adapter.listener.onClick(v,position,adapter.results,0);
    }
}
