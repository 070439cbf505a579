/*
 * Shows the recommended items from RecommendPresenter.loadRecommend on the view, but only when the
 * list is non-empty.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.RecommendReq;

class RecommendSubscriber extends ResponseSubscriber<RecommendReq> {
    final RecommendPresenter presenter;

    RecommendSubscriber(RecommendPresenter presenter, ErrorDispatcher errorHandler) {
        super(errorHandler);
        this.presenter = presenter;
    }

    @Override
    public void onNext(RecommendReq response) {
        onRecommendLoaded(response);
    }

    public void onRecommendLoaded(RecommendReq response) {
        // A null response, null data or an empty list is silently ignored, with no toast. Loading
        // is still turned off by RecommendHideLoadingAction.
        if (response != null && response.data != null && response.data.size() > 0) {
            presenter.view.showRecommend(response);
        }
    }

}
