package com.dralador.wtp.view.fragment.playback;

/**
 * Action that turns on the detail view's loading state.
 */
class DetailShowLoadingAction implements rx.c.b {
    final ChannelPresenter presenter;

    DetailShowLoadingAction(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoading(true);
    }
}
