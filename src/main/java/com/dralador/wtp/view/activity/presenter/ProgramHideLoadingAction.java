package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

/**
 * Dismisses the loading dialog when the program data request ends.
 */
class ProgramHideLoadingAction implements Action0 {
    final ProgramPresenter presenter;
    ProgramHideLoadingAction(ProgramPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        // Takes no request id, so it ends the view's dialog whichever request opened it.
        presenter.view.dismissLoadingDialog();
    }
}
