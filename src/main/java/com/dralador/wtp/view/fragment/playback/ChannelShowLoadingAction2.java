package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

/**
 * Action that turns on the channel view's loading state.
 */
class ChannelShowLoadingAction2 implements Action0 {
    final ChannelPresenter presenter;

    ChannelShowLoadingAction2(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(true);
    }
}
