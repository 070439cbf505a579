/*
 * Forwards a click to SearchProgramAdapter's listener with the row position, the adapter's results
 * as read at click time, and type 0; the listener must be set.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

class SearchProgramIconClickListener implements View.OnClickListener{
    final int position;
    final SearchProgramAdapter adapter;
    SearchProgramIconClickListener(SearchProgramAdapter searchProgramAdapter, int position) {
        adapter=searchProgramAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onClick(v,position,adapter.results,0);
    }
}
