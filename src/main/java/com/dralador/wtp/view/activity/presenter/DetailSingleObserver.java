/*
 * Receives the result of the single program detail request started by
 * DetailPresenter.loadDetailSingle. It hands the result to the presenter's view, or shows a fixed
 * retry-later toast when the response or its data is missing.
 */
package com.dralador.wtp.view.activity.presenter;

import android.content.Context;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.DetailSingle;

class DetailSingleObserver extends ResponseSubscriber {
    final DetailPresenter presenter;
    final Context context;


    DetailSingleObserver(DetailPresenter presenter,
                         ErrorDispatcher errorDispatcher,
                         Context context) {
        super(errorDispatcher);
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onNext(Object o) {
        // The cast assumes the stream emits DetailSingle; any other type throws ClassCastException
        // here.
        showDetailSingle((DetailSingle) o);
    }

    public void showDetailSingle(DetailSingle detailSingle) {
        if (detailSingle != null && detailSingle.data != null) {
            presenter.view.showSingleDetail(detailSingle);
        } else {
            ToastUtils.showToast(context, "服务出现一点问题，请稍后重试");
        }
    }
}
