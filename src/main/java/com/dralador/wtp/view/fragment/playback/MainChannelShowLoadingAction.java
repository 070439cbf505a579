/*
 * Turns on the recommend view's loading indicator when loadMainChannel subscribes. It runs on the
 * main thread because subscribeOn follows it in the chain.
 */
package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

class MainChannelShowLoadingAction implements Action0 {
    final RecommendPresenter presenter;

    MainChannelShowLoadingAction(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showLoading(true);
    }
}
