/*
 * Sets ChannelPresenter's loading state when loadProgramData subscribes to the program-guide
 * request.
 */
package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

class ChannelProgramShowLoadingAction implements Action0{
    final ChannelPresenter presenter;
    ChannelProgramShowLoadingAction(ChannelPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(true);
    }
}
