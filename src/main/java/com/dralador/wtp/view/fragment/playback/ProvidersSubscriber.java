/*
 * Passes the provider list from RecommendPresenter.loadProviders to the view. When the response or
 * its data is null, it shows a toast instead.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.RecourcesProviderList;

class ProvidersSubscriber extends ResponseSubscriber<RecourcesProviderList> {
    final RecommendPresenter presenter;

    ProvidersSubscriber(RecommendPresenter presenter, ErrorDispatcher errorHandler) {
        super(errorHandler);
        this.presenter = presenter;
    }

    @Override
    public void onNext(RecourcesProviderList response) {
        onProvidersLoaded(response);
    }

    public void onProvidersLoaded(RecourcesProviderList response) {
        if (response != null && response.data != null) {
            presenter.view.showProviders(response.data);

        } else {
            presenter.view.showToast("请求数据为空，请稍后重试");
            // loadProviders attaches no loading actions, so only this empty branch turns loading
            // off. On success, the loading state is left as it is.
            presenter.view.showLoading(false);
        }
    }

}
