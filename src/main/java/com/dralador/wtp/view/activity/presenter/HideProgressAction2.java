package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

/**
 * Calls showError on the view, whatever the class name says.
 */
class HideProgressAction2 implements Action0 {
    final ProgramPresenter presenter;
    HideProgressAction2(ProgramPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        ((ProgramContract.ProgramView) presenter.view).dismissLoadingDialog();
    }
}
