/*
 * Clears HomePresenter's loading state after the recommendation request in loadRecommendations
 * terminates, on success or on error.
 */
package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

class RecommendListHideProgressAction implements Action0{
    final HomePresenter presenter;
    RecommendListHideProgressAction(HomePresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(false);
    }
}
