package com.dralador.wtp.model.adapter;

import android.view.View;

import com.dralador.wtp.model.bean.ReplayMessage;

import java.util.List;

/**
 * Passes the message at the bound position of the list it was given.
 */
class SystemInfoClickListener implements View.OnClickListener{
    final int position;
    final List<ReplayMessage.ReMessage> list;
    final SystemInfoAdapter adapter;

    SystemInfoClickListener(SystemInfoAdapter systemInfoAdapter, int position, List<ReplayMessage.ReMessage> list) {
        adapter=systemInfoAdapter;
        this.position = position;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // The list must still hold an entry at position, or the get throws.
        adapter.listener.onClick(v,position,list.get(position));
    }
}
