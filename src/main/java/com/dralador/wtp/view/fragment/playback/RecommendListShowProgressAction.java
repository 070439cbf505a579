/*
 * Sets HomePresenter's loading state when loadRecommendations subscribes to the recommendation
 * request.
 */
package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

class RecommendListShowProgressAction implements Action0{
    final HomePresenter presenter;
    RecommendListShowProgressAction(HomePresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(true);
    }
}
