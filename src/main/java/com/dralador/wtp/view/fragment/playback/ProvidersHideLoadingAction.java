package com.dralador.wtp.view.fragment.playback;

/**
 * Turns off loading once the main-channel request ends.
 */
class ProvidersHideLoadingAction implements rx.c.b {
    final RecommendPresenter presenter;

    ProvidersHideLoadingAction(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.showLoading(false);
    }
}
