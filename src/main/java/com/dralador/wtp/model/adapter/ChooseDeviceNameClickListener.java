/*
 * Forwards a click and its bound row position to ChooseDeviceAdapter's listener, which must be set
 * before any click arrives.
 */
package com.dralador.wtp.model.adapter;

import android.view.View;

class ChooseDeviceNameClickListener implements View.OnClickListener{
    final int position;
    final ChooseDeviceAdapter adapter;
    ChooseDeviceNameClickListener(ChooseDeviceAdapter chooseDeviceAdapter, int position) {
        adapter=chooseDeviceAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onClick(v,position);
    }
}
