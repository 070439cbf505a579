/*
 * Forwards a row click, with the position captured at creation, to the PlayBillAdapter's item
 * click listener, which must be set before any click.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

class PlayBillClickListener implements View.OnClickListener {

    final PlayBillAdapter adapter;

    final int position;

    PlayBillClickListener(PlayBillAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClickListener.onClick(v, position);
    }
}
