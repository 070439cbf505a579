/*
 * Run by doAfterTerminate in loadDetailMulti, it hides the loading indicator once that request
 * completes or errors.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class HideLoadingForDetailMulti implements Action0 {
    final DetailPresenter presenter;

    HideLoadingForDetailMulti(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoadingVisible(false);
    }


}
