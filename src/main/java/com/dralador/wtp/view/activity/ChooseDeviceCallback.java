package com.dralador.wtp.view.activity;

import com.dralador.wtp.model.adapter.ChooseDeviceAdapter;
import com.dralador.wtp.model.bean.HardwareList;

/**
 * Shows the fetched device list in the recycler view.
 */
class ChooseDeviceCallback implements rx.c.c {

    final ChooseDeviceActivity activity;

    ChooseDeviceCallback(ChooseDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        showDevices((HardwareList) o);
    }

    public void showDevices(HardwareList hardwareList) {
        // Loading is cleared before the null checks, so it is hidden even when no list arrives.
        activity.setLoading(false);
        // The size check always holds once data is non-null, so an empty list still installs an
        // adapter.
        if (hardwareList != null && hardwareList.data != null && hardwareList.data.size() >= 0) {
            activity.adapter = new ChooseDeviceAdapter(activity, hardwareList.data);
            activity.mRecyclerView.setAdapter(activity.adapter);
            activity.adapter.setOnItemClickListener(new ChooseDeviceItemClickListener(this, hardwareList));
        }
    }
}
