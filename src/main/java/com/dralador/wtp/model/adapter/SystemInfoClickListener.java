package com.dralador.wtp.model.adapter;

import android.view.View;

import com.dralador.wtp.model.bean.ReplayMessage;

import java.util.List;

/**
 * Passes the message at the bound position of the list it was given, cast to ReMessage.
 */
class SystemInfoClickListener implements View.OnClickListener{
    final int position;
    final List list;
    final SystemInfoAdapter adapter;

    SystemInfoClickListener(SystemInfoAdapter systemInfoAdapter, int position, List list) {
        adapter=systemInfoAdapter;
        this.position = position;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // The list must still hold a ReMessage at position, or the get or the cast throws.
        adapter.listener.onClick(v,position,(ReplayMessage.ReMessage) list.get(position));
    }
}
