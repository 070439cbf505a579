package com.dralador.wtp.view.fragment.playback;

/**
 * Turns off loading when the recommend request ends.
 */
class RecommendHideLoadingAction implements rx.c.b {
    final RecommendPresenter presenter;

    RecommendHideLoadingAction(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.showLoading(false);
    }
}
