package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

/**
 * Shows the loading dialog when the device list request starts.
 */
class DeviceListShowLoadingAction implements Action0 {
    final ProgramPresenter presenter;
    DeviceListShowLoadingAction(ProgramPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        // Pairs with DeviceListHideLoadingAction; one without the other leaves the dialog showing.
        presenter.view.showLoadingDialog();
    }
}
