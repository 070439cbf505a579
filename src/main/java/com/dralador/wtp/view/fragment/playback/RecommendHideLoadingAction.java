/*
 * Turns off the recommend view's loading indicator. loadRecommend runs it through
 * doAfterTerminate, so it fires after both success and error.
 */
package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

class RecommendHideLoadingAction implements Action0 {
    final RecommendPresenter presenter;

    RecommendHideLoadingAction(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.showLoading(false);
    }
}
