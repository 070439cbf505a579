package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

/**
 * Dismisses the loading dialog when the live url request ends.
 */
class VideoUrlHideLoadingAction implements Action0 {
    final ProgramPresenter presenter;
    VideoUrlHideLoadingAction(ProgramPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        // Ends the dialog that VideoUrlShowLoadingAction opened; both act on ProgramPresenter's
        // view.
        presenter.view.dismissLoadingDialog();
    }
}
