/*
 * Run by doOnSubscribe in loadEquipmentAndPlay, it shows the loading indicator when the device
 * request is subscribed.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class ShowLoadingForEquipment implements Action0 {
    final DetailPresenter presenter;

    ShowLoadingForEquipment(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoadingVisible(true);
    }


}
