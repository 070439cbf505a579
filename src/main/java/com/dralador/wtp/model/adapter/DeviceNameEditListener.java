/*
 * Starts in-place renaming of a DeviceListAdapter row by swapping the name text and edit button
 * for the edit field and confirm button, the reverse of DeviceNameConfirmListener, then reports
 * action code 1 to the adapter's listener.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

class DeviceNameEditListener implements View.OnClickListener{
    final int position;
    final DeviceListAdapter adapter;
    final DeviceListAdapter.DeviceListHolder holder;

    DeviceNameEditListener(DeviceListAdapter deviceListAdapter, DeviceListAdapter.DeviceListHolder holder, int position) {
        adapter=deviceListAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.mEtDeviceName.setVisibility(View.VISIBLE);
        holder.mTvConfirmDeviceName.setVisibility(View.VISIBLE);
        holder.mTvDeviceName.setVisibility(View.GONE);
        holder.mTvEditDeviceName.setVisibility(View.GONE);
        adapter.onItemClickListener.onClick(v,position,1);
    }
}
