/*
 * When invoked as an RxJava Action0, shows the play-source view's loading indicator and does
 * nothing else.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class SetEquipmentShowLoadingAction implements Action0 {

    final PlaySourcePresenter presenter;

    SetEquipmentShowLoadingAction(PlaySourcePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(true);
    }
}
