package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

/**
 * Despite the name, this action calls showError on the view.
 */
class HideLoadingAction6 implements Action0 {
    final ProgramPresenter presenter;
    HideLoadingAction6(ProgramPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        ProgramContract.ProgramView view = (ProgramContract.ProgramView) presenter.view;
        view.dismissLoadingDialog();
    }
}
