package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

/**
 * Completion action that turns off the loading state after the program guide request.
 */
class ChannelProgramHideLoadingAction implements Action0 {
    final ChannelPresenter presenter;

    ChannelProgramHideLoadingAction(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        // Uses setLoading, the channel view's switch, not showLoading.
        presenter.view.setLoading(false);
    }
}
