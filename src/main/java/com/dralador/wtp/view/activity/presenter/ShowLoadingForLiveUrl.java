/*
 * Run by doOnSubscribe in loadLiveUrl, it shows the loading indicator when that request is
 * subscribed.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class ShowLoadingForLiveUrl implements Action0 {
    final DetailPresenter presenter;

    ShowLoadingForLiveUrl(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoadingVisible(true);
    }


}
