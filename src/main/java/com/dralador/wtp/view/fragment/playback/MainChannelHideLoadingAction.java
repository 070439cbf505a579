/*
 * An RxJava Action0 that, each time it is called, hides the loading indicator of the presenter's
 * view.
 */
package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

class MainChannelHideLoadingAction implements Action0 {
    final RecommendPresenter presenter;

    MainChannelHideLoadingAction(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showLoading(false);
    }
}
