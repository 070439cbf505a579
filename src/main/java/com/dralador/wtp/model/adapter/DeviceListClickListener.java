package com.dralador.wtp.model.adapter;

import android.view.View;

/**
 * Row click, reported as action type 0.
 */
class DeviceListClickListener implements View.OnClickListener{
    final int position;
    final DeviceListAdapter adapter;
    DeviceListClickListener(DeviceListAdapter deviceListAdapter, int position) {
        adapter=deviceListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClickListener.onClick(v,position,0);
    }
}
