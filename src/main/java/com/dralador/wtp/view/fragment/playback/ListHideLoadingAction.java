package com.dralador.wtp.view.fragment.playback;

/**
 * Completion action that turns off the list loading state.
 */
class ListHideLoadingAction implements rx.c.b {
    final ChannelPresenter presenter;

    ListHideLoadingAction(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
        presenter.view.setLoading(false);
    }
}
