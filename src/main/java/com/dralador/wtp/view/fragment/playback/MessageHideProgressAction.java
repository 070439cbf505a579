/*
 * Clears HomePresenter's loading state after the push request in loadMessage terminates, on
 * success or on error.
 */
package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

class MessageHideProgressAction implements Action0{
    final HomePresenter presenter;
    MessageHideProgressAction(HomePresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(false);
    }
}
