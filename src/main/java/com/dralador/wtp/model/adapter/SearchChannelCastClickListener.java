/*
 * Forwards a click to SearchChannelAdapter's listener with the row position, the adapter's results
 * as read at click time, and type 1; the listener must be set.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

class SearchChannelCastClickListener implements View.OnClickListener{
    final int position;
    final SearchChannelAdapter adapter;
    SearchChannelCastClickListener(SearchChannelAdapter searchChannelAdapter, int position) {
        adapter=searchChannelAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onClick(v,position,adapter.results,1);
    }
}
