package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

/**
 * Shows the loading dialog when the playback push starts.
 */
class PlaybackShowLoadingAction implements Action0 {
    final ProgramPresenter presenter;
    PlaybackShowLoadingAction(ProgramPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        // Same dialog as the other ProgramPresenter actions, so any of their hide actions closes
        // it.
        presenter.view.showLoadingDialog();
    }
}
