package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

/**
 * Despite the name, this action calls hideLoading on the view.
 */
class ShowLoadingAction6 implements Action0 {
    final ProgramPresenter presenter;
    ShowLoadingAction6(ProgramPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        ProgramContract.ProgramView view = (ProgramContract.ProgramView) presenter.view;
        view.showLoadingDialog();
    }
}
