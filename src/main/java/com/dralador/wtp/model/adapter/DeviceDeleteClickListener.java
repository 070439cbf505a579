/*
 * Forwards the clicked view and bound row position to DeviceListAdapter's onItemClickListener,
 * which must be non-null when the click arrives.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

/**
 * Delete button click, reported as action type 0.
 */
class DeviceDeleteClickListener implements View.OnClickListener{
    final int position;
    final DeviceListAdapter adapter;
    DeviceDeleteClickListener(DeviceListAdapter deviceListAdapter, int position) {
        adapter=deviceListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClickListener.onClick(v,position,0);
    }
}
