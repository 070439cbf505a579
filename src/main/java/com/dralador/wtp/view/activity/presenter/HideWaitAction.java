package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

/**
 * Calls showError on the view, whatever the class name says.
 */
class HideWaitAction implements Action0 {
    final ProgramPresenter presenter;
    HideWaitAction(ProgramPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        ((ProgramContract.ProgramView) presenter.view).dismissLoadingDialog();
    }
}
