package com.dralador.wtp.view.fragment.playback;

/**
 * Completion action that turns off the detail view's loading state.
 */
class DetailHideLoadingAction implements rx.c.b {
    final ChannelPresenter presenter;

    DetailHideLoadingAction(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoading(false);
    }
}
