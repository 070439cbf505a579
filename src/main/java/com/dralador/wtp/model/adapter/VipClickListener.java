/*
 * Passes only the bound row position to VipAdapter's listener through onItemClick; the listener
 * must be set first.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

class VipClickListener implements View.OnClickListener{
    final int position;
    final VipAdapter adapter;
    VipClickListener(VipAdapter vipAdapter, int position) {
        adapter=vipAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position);
    }
}
