package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

/**
 * Completion action that turns off the channel view's loading state after the device lookup.
 */
class PlaybackInfoHideLoadingAction implements Action0 {
    /**
     * Shares setLoading with the playback-message actions, so either one ending turns loading off.
     */
    final ChannelPresenter presenter;

    PlaybackInfoHideLoadingAction(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(false);
    }
}
