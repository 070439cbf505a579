/*
 * Reports a click with its position and the string found at that position in the adapter's items
 * when clicked, so the list must still hold that entry.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

class SearchTextClickListener implements View.OnClickListener{
    final int position;
    final SearchTextAdapter adapter;
    SearchTextClickListener(SearchTextAdapter searchTextAdapter, int position) {
        adapter=searchTextAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onClick(v,position,adapter.items.get(position));
    }
}
