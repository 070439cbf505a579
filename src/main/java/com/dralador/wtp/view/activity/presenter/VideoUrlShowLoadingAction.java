package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

/**
 * Shows the loading dialog when the live url request starts.
 */
class VideoUrlShowLoadingAction implements Action0 {
    final ProgramPresenter presenter;
    VideoUrlShowLoadingAction(ProgramPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        // Without the matching hide action the loading dialog stays open.
        presenter.view.showLoadingDialog();
    }
}
