/*
 * Handles the reply to a delete-equipment request. A toast reports failure for any nonzero code
 * and success for zero, and the view's device list is reloaded in both cases.
 */
package com.dralador.wtp.view.activity.presenter;

import android.content.Context;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.EquipmentList;

class DeleteEquipmentSubscriber extends ResponseSubscriber {

    final PlaySourcePresenter presenter;
    final Context context;

    DeleteEquipmentSubscriber(PlaySourcePresenter presenter, ErrorDispatcher errorDispatcher, Context context) {
        super(errorDispatcher);
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onNext(Object object) {
        // The cast is unchecked, so the subscribed stream must emit EquipmentList objects.
        onDeleteResult((EquipmentList) object);
    }


    public void onDeleteResult(EquipmentList result) {
        if (result.code != 0) {
            ToastUtils.show(context, "删除失败");
        } else {
            ToastUtils.show(context, "删除成功");
        }
        // This runs after either toast, so the list is refreshed even when the delete failed.
        presenter.view.reloadDevices();
    }
}
