package com.dralador.wtp.model.adapter;

import android.view.View;

/**
 * Also reports type 0, the same as the icon listener; listener must be set first.
 */
class SearchProgramTitleClickListener implements View.OnClickListener{
    final int position;
    final SearchProgramAdapter adapter;
    SearchProgramTitleClickListener(SearchProgramAdapter searchProgramAdapter, int position) {
        adapter=searchProgramAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The whole results list goes with the position; the item is looked up by index on the
        // receiving side.
        adapter.listener.onClick(v,position,adapter.results,0);
    }
}
