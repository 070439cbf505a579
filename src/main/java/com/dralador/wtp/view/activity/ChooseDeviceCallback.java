/*
 * Receives a HardwareList from an Rx stream, turns off the activity's progress indicator, and
 * fills the activity's RecyclerView with a ChooseDeviceAdapter whose item clicks go to
 * ChooseDeviceItemClickListener.
 */
package com.dralador.wtp.view.activity;

import com.dralador.wtp.model.adapter.ChooseDeviceAdapter;
import com.dralador.wtp.model.bean.HardwareList;
import rx.functions.Action1;

class ChooseDeviceCallback implements Action1<HardwareList> {

    final ChooseDeviceActivity activity;

    ChooseDeviceCallback(ChooseDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(HardwareList hardwareList) {
        showDevices(hardwareList);
    }

    public void showDevices(HardwareList hardwareList) {
        activity.showProgress(false);
        // Progress is hidden first so that it also goes away for a null, data-less or empty list;
        // in those cases the RecyclerView keeps whatever adapter it already had.
        if (hardwareList != null && hardwareList.data != null && hardwareList.data.size() > 0) {
            activity.deviceAdapter = new ChooseDeviceAdapter(activity, hardwareList.data);
            activity.mRecyclerView.setAdapter(activity.deviceAdapter);
            activity.deviceAdapter.setOnItemClickListener(new ChooseDeviceItemClickListener(this, hardwareList));
        }
    }
}
