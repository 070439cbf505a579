package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

/**
 * Action that turns on the channel view's loading state while a playback message is sent.
 */
class PlaybackMessageShowLoadingAction implements Action0 {
    /**
     * Looks up presenter.view only when run, so building this early does not pin a view.
     */
    final ChannelPresenter presenter;

    PlaybackMessageShowLoadingAction(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(true);
    }
}
