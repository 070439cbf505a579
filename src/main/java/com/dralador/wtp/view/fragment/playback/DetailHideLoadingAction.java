package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

/**
 * Completion action that turns off the detail view's loading state.
 */
class DetailHideLoadingAction implements Action0 {
    final ChannelPresenter presenter;

    DetailHideLoadingAction(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(false);
    }
}
