package com.dralador.wtp.view.fragment.playback;

/**
 * Action that turns on the channel view's loading state.
 */
class ChannelShowLoadingAction2 implements rx.c.b {
    final ChannelPresenter presenter;

    ChannelShowLoadingAction2(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoading(true);
    }
}
