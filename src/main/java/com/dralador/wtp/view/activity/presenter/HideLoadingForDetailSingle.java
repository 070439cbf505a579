/*
 * Run by doAfterTerminate in loadDetailSingle, it hides the loading indicator once that request
 * completes or errors.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class HideLoadingForDetailSingle implements Action0 {
    final DetailPresenter presenter;

    HideLoadingForDetailSingle(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoadingVisible(false);
    }


}
