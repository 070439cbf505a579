/*
 * Handles the reply to a rename-device request. A nonzero code shows a toast that renaming the
 * device failed and zero shows success; the view's device list reloads either way.
 */
package com.dralador.wtp.view.activity.presenter;

import android.content.Context;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.MessageInfo;

class RenameDeviceSubscriber extends ResponseSubscriber {

    final PlaySourcePresenter presenter;
    final Context context;

    RenameDeviceSubscriber(PlaySourcePresenter presenter, ErrorDispatcher errorDispatcher, Context context) {
        super(errorDispatcher);
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onNext(Object object) {
        // The cast is unchecked, so the subscribed stream must emit MessageInfo objects.
        onRenameResult((MessageInfo) object);
    }


    public void onRenameResult(MessageInfo result) {
        if (result.code != 0) {
            ToastUtils.show(context, "修改设备名称失败");
        } else {
            ToastUtils.show(context, "修改设备名称成功");
        }
        // The reload runs after either outcome, so a failed rename still refreshes the list.
        presenter.view.reloadDevices();

    }
}
