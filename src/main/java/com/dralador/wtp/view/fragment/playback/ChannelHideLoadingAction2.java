package com.dralador.wtp.view.fragment.playback;

/**
 * Completion action that turns off the channel view's loading state.
 */
class ChannelHideLoadingAction2 implements rx.c.b {
    final ChannelPresenter presenter;

    ChannelHideLoadingAction2(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoading(false);
    }
}
