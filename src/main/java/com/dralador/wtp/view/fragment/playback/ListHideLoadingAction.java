package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

/**
 * Completion action that turns off the list loading state.
 */
class ListHideLoadingAction implements Action0 {
    final ChannelPresenter presenter;

    ListHideLoadingAction(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(false);
    }
}
