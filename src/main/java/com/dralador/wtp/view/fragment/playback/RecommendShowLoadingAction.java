package com.dralador.wtp.view.fragment.playback;

/**
 * Turns on loading for the recommend request.
 */
class RecommendShowLoadingAction implements rx.c.b {
    final RecommendPresenter presenter;

    RecommendShowLoadingAction(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.showLoading(true);
    }
}
