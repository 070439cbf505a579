package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

/**
 * Action that turns on the channel view's loading state for the device lookup.
 */
class PlaybackInfoShowLoadingAction implements Action0 {
    /**
     * The view is read from the presenter on each call and never cached here.
     */
    final ChannelPresenter presenter;

    PlaybackInfoShowLoadingAction(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(true);
    }
}
