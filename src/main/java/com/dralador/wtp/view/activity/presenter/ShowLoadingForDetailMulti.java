/*
 * Run by doOnSubscribe in loadDetailMulti, it shows the loading indicator when that request is
 * subscribed.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class ShowLoadingForDetailMulti implements Action0 {
    final DetailPresenter presenter;

    ShowLoadingForDetailMulti(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoadingVisible(true);
    }


}
