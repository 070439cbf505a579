/*
 * Click handler fixed to one row: it forwards the clicked view, the row position given at
 * construction and a constant 0 to the owning ChannelAdapter's listener.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

class ChannelCastButtonListener implements View.OnClickListener {
    final ChannelAdapter adapter;
    final int position;

    ChannelCastButtonListener(ChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onClick(view, position, 0);
    }
}
