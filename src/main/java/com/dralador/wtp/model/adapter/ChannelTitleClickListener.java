/*
 * Click handler for a ChannelAdapter row title; it ignores the clicked view and hands only the
 * bound position to the adapter's onLeftMenuClick.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

class ChannelTitleClickListener implements View.OnClickListener{
    final int position;
    final ChannelAdapter adapter;
    ChannelTitleClickListener(ChannelAdapter channelAdapter, int position) {
        adapter=channelAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.onLeftMenuClick(position);
    }
}
