/*
 * Ends in-place renaming of a DeviceListAdapter row. It hides the edit field and the confirm
 * button, shows the name text and the edit button again, then passes the typed name with action
 * code 4 to the adapter's listener.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

class DeviceNameConfirmListener implements View.OnClickListener{
    final int position;
    final DeviceListAdapter adapter;
    final DeviceListAdapter.DeviceListHolder holder;

    DeviceNameConfirmListener(DeviceListAdapter deviceListAdapter, DeviceListAdapter.DeviceListHolder holder, int position) {
        adapter=deviceListAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.mEtDeviceName.setVisibility(View.GONE);
        holder.mTvConfirmDeviceName.setVisibility(View.GONE);
        holder.mTvDeviceName.setVisibility(View.VISIBLE);
        holder.mTvEditDeviceName.setVisibility(View.VISIBLE);
        // The text is passed exactly as typed, untrimmed and possibly empty.
        String name = holder.mEtDeviceName.getText().toString();
        adapter.onItemClickListener.onClick(v,position,4,name);
    }
}
