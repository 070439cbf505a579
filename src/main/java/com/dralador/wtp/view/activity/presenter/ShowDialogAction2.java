package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

/**
 * Calls hideLoading on the view, whatever the class name says.
 */
class ShowDialogAction2 implements Action0 {
    final ProgramPresenter presenter;
    ShowDialogAction2(ProgramPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        ((ProgramContract.ProgramView) presenter.view).showLoadingDialog();
    }
}
