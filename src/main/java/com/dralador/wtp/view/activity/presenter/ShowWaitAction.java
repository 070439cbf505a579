package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

/**
 * Calls hideLoading on the view, whatever the class name says.
 */
class ShowWaitAction implements Action0 {
    final ProgramPresenter presenter;
    ShowWaitAction(ProgramPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        ((ProgramContract.ProgramView) presenter.view).showLoadingDialog();
    }
}
