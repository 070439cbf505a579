package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

/**
 * Shows the loading dialog when the program data request starts.
 */
class ProgramShowLoadingAction implements Action0 {
    final ProgramPresenter presenter;
    ProgramShowLoadingAction(ProgramPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        // Pairs with ProgramHideLoadingAction; keep both on the same request chain.
        presenter.view.showLoadingDialog();
    }
}
