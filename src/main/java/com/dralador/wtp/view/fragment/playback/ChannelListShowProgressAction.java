/*
 * Sets HomePresenter's loading state when HomePresenter.loadChannels subscribes to the
 * channel-list request.
 */
package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

class ChannelListShowProgressAction implements Action0{
    final HomePresenter presenter;
    ChannelListShowProgressAction(HomePresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(true);
    }
}
