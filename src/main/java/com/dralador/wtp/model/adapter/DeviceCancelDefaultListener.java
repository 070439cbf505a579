/*
 * Reports a click on a DeviceListAdapter row to the adapter's onItemClickListener with the row
 * position and action code 2; the listener must be set.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

class DeviceCancelDefaultListener implements View.OnClickListener{
    final int position;
    final DeviceListAdapter adapter;

    DeviceCancelDefaultListener(DeviceListAdapter deviceListAdapter, int position) {
        adapter=deviceListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClickListener.onClick(v,position,2);
    }
}
