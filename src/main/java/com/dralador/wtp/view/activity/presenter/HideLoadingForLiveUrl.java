/*
 * Run by doAfterTerminate in loadLiveUrl, it hides the loading indicator once that request
 * completes or errors.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class HideLoadingForLiveUrl implements Action0 {
    final DetailPresenter presenter;

    HideLoadingForLiveUrl(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoadingVisible(false);
    }


}
