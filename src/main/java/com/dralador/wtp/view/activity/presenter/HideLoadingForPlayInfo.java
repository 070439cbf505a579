/*
 * Run by doAfterTerminate in loadPlayInfo, it hides the loading indicator once that request
 * completes or errors.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class HideLoadingForPlayInfo implements Action0 {
    final DetailPresenter presenter;

    HideLoadingForPlayInfo(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoadingVisible(false);
    }


}
