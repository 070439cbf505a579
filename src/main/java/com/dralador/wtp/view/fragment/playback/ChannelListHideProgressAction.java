/*
 * Clears HomePresenter's loading state after the channel-list request terminates, on success or on
 * error.
 */
package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

class ChannelListHideProgressAction implements Action0{
    final HomePresenter presenter;
    ChannelListHideProgressAction(HomePresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(false);
    }
}
