/*
 * Run by doOnSubscribe in loadDetailSingle, it shows the loading indicator when that request is
 * subscribed.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class ShowLoadingForDetailSingle implements Action0 {
    final DetailPresenter presenter;

    ShowLoadingForDetailSingle(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoadingVisible(true);
    }


}
