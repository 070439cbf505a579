/*
 * Sets HomePresenter's loading state when loadEquipment subscribes to the device-list request.
 */
package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

class EquipmentShowProgressAction implements Action0{
    final HomePresenter presenter;
    EquipmentShowProgressAction(HomePresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(true);
    }
}
