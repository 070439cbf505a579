package com.dralador.wtp.view.fragment.playback;

/**
 * Turns on loading for the main-channel request.
 */
class ProvidersShowLoadingAction implements rx.c.b {
    final RecommendPresenter presenter;

    ProvidersShowLoadingAction(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.showLoading(true);
    }
}
