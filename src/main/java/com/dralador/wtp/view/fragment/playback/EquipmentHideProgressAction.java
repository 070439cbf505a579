/*
 * Clears HomePresenter's loading state after the device-list request in loadEquipment terminates,
 * whether it succeeded or failed.
 */
package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

class EquipmentHideProgressAction implements Action0{
    final HomePresenter presenter;
    EquipmentHideProgressAction(HomePresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(false);
    }
}
