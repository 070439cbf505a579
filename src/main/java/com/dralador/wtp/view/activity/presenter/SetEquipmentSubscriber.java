/*
 * Handles the reply to a set-equipment request. A nonzero code shows a toast that setting failed
 * and zero shows success; the view's device list reloads in both cases.
 */
package com.dralador.wtp.view.activity.presenter;

import android.content.Context;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.EquipmentList;

class SetEquipmentSubscriber extends ResponseSubscriber {

    final PlaySourcePresenter presenter;
    final Context context;

    SetEquipmentSubscriber(PlaySourcePresenter presenter, ErrorDispatcher errorDispatcher, Context context) {
        super(errorDispatcher);
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onNext(Object object) {
        // The cast is unchecked, so the subscribed stream must emit EquipmentList objects.
        onEquipmentResult((EquipmentList) object);
    }


    public void onEquipmentResult(EquipmentList result) {
        if (result.code != 0) {
            ToastUtils.show(context, "设置失败");
        } else {
            ToastUtils.show(context, "设置成功");
        }
        // Reloading follows either toast, so a failed setting still refreshes the device list.
        presenter.view.reloadDevices();
    }
}
