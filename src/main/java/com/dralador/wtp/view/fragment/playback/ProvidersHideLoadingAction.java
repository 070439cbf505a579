package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

/**
 * Turns off loading once the main-channel request ends.
 */
class ProvidersHideLoadingAction implements Action0 {
    final RecommendPresenter presenter;

    ProvidersHideLoadingAction(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showLoading(false);
    }
}
