package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

/**
 * Dismisses the loading dialog when the device list request ends.
 */
class DeviceListHideLoadingAction implements Action0 {
    final ProgramPresenter presenter;
    DeviceListHideLoadingAction(ProgramPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        // The view is read when called, not captured when the action is built.
        presenter.view.dismissLoadingDialog();
    }
}
