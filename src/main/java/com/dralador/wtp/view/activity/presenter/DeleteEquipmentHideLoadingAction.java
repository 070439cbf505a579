/*
 * When invoked as an RxJava Action0, hides the play-source view's loading indicator and does
 * nothing else.
 */
package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

class DeleteEquipmentHideLoadingAction implements Action0 {

    final PlaySourcePresenter presenter;

    DeleteEquipmentHideLoadingAction(PlaySourcePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(false);
    }
}
