/*
 * Receives the result of the series detail request started by DetailPresenter.loadDetailMulti. It
 * hands the result to the presenter's view, or shows a fixed retry-later toast when the response
 * or its data is missing.
 */
package com.dralador.wtp.view.activity.presenter;

import android.content.Context;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.DetailMutli;

class DetailMultiObserver extends ResponseSubscriber {
    final DetailPresenter presenter;
    final Context context;


    DetailMultiObserver(DetailPresenter presenter,
                        ErrorDispatcher errorDispatcher,
                        Context context) {
        super(errorDispatcher);
        this.presenter = presenter;
        this.context = context;

    }

    @Override
    public void onNext(Object o) {
        // The cast assumes the stream emits DetailMutli; any other type throws ClassCastException
        // here.
        showDetailMulti((DetailMutli) o);
    }

    public void showDetailMulti(DetailMutli detailMulti) {
        if (detailMulti != null && detailMulti.data != null) {
            presenter.view.showMultiDetail(detailMulti);
        } else {
            ToastUtils.showToast(context, "服务出现一点问题，请稍后重试");
        }
    }
}
