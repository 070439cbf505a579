/*
 * Receives the reply to a device-control request made by DlnaPresenter.controlDevice and only logs
 * whether it succeeded. Nothing is shown to the user or passed to the view.
 */
package com.dralador.wtp.view.activity.presenter;

import android.util.Log;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.MessageInfo;

class ChangeResultSubscriber extends ResponseSubscriber {

    final DlnaPresenter presenter;

    ChangeResultSubscriber(DlnaPresenter presenter, ErrorDispatcher errorDispatcher) {
        super(errorDispatcher);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object object) {
        // The cast is unchecked, so the subscribed stream must emit MessageInfo objects.
        onChangeResult((MessageInfo) object);
    }


    public void onChangeResult(MessageInfo result) {
        if (result.code == 0) {
            Log.d("----Dlnapresenter", "改变成功");
        } else {
            Log.d("----Dlnapresenter", "改变失败");
        }
    }
}
