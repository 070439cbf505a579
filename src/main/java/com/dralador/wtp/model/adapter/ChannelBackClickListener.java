/*
 * Click handler for one ChannelBackAdapter row; when a listener is set, it stores the row as
 * selectedPosition before forwarding, so the listener already sees the new selection.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

class ChannelBackClickListener implements View.OnClickListener{
    final int position;
    final ChannelBackAdapter adapter;
    ChannelBackClickListener(ChannelBackAdapter channelBackAdapter, int position) {
        adapter=channelBackAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener!=null){
            adapter.selectedPosition=position;
            adapter.listener.onClick(v,position);
        }
    }
}
