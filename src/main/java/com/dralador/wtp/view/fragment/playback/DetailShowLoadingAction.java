package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

/**
 * Action that turns on the detail view's loading state.
 */
class DetailShowLoadingAction implements Action0 {
    final ChannelPresenter presenter;

    DetailShowLoadingAction(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(true);
    }
}
