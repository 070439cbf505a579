package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

/**
 * Completion action that turns off the channel view's loading state after a playback message.
 */
class PlaybackMessageHideLoadingAction implements Action0 {
    /**
     * Clears the same flag the device-lookup actions set, on whichever ChannelPresenter view is
     * current.
     */
    final ChannelPresenter presenter;

    PlaybackMessageHideLoadingAction(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(false);
    }
}
