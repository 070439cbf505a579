package com.dralador.wtp.view.activity.presenter;

import rx.functions.Action0;

/**
 * Dismisses the loading dialog when the playback push ends.
 */
class PlaybackHideLoadingAction implements Action0 {
    final ProgramPresenter presenter;
    PlaybackHideLoadingAction(ProgramPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        // Must run after PlaybackShowLoadingAction, or the dialog stays up over the screen.
        presenter.view.dismissLoadingDialog();
    }
}
