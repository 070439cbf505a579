/*
 * Run by doAfterTerminate in loadEquipmentAndPlay, it hides the loading indicator once the device
 * request completes or errors.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class HideLoadingForEquipment implements Action0 {
    final DetailPresenter presenter;

    HideLoadingForEquipment(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoadingVisible(false);
    }


}
