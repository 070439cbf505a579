/*
 * Turns on the recommend view's loading indicator when loadRecommend subscribes.
 * RecommendHideLoadingAction turns it off after the request ends.
 */
package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

class RecommendShowLoadingAction implements Action0 {
    final RecommendPresenter presenter;

    RecommendShowLoadingAction(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showLoading(true);
    }
}
