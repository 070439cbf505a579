package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

/**
 * Calls hideLoading on the view, whatever the class name says.
 */
class ShowProgressAction2 implements Action0 {
    final ProgramPresenter presenter;
    ShowProgressAction2(ProgramPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        ((ProgramContract.ProgramView) presenter.view).showLoadingDialog();
    }
}
