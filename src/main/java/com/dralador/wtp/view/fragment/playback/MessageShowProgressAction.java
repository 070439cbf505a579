/*
 * Sets HomePresenter's loading state when loadMessage subscribes to the push-screen request.
 */
package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

class MessageShowProgressAction implements Action0 {
    final HomePresenter presenter;

    MessageShowProgressAction(HomePresenter presenter) {
        this.presenter=presenter;
    }
    @Override
    public void call() {
        presenter.view.setLoading(true);
    }
}
