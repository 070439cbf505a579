/*
 * Shows a loaded main channel on the recommend view, or shows a toast when nothing usable came
 * back. The Context passed in from RecommendPresenter.loadMainChannel is kept only for that toast.
 */
package com.dralador.wtp.view.fragment.playback;

import android.content.Context;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.common.util.ToastUtils;
import com.dralador.wtp.model.bean.MainChannel;

class MainChannelSubscriber extends ResponseSubscriber<MainChannel> {
    final RecommendPresenter presenter;
    final Context context;

    MainChannelSubscriber(RecommendPresenter presenter, ErrorDispatcher errorHandler, Context context) {
        super(errorHandler);
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onNext(MainChannel response) {
        onMainChannelLoaded(response);
    }

    public void onMainChannelLoaded(MainChannel response) {

        // A response whose data field is null counts as empty, the same as a null response. In
        // both cases loading is turned off by the after-terminate action, not here.
        if (response != null && response.data != null) {

            presenter.view.showMainChannel(response);

        } else {
            ToastUtils.show(context, "没有相应的频道数据");
        }

    }

}
