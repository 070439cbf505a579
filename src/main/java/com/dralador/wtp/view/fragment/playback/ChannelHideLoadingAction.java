package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

/**
 * Turns the loading indicator off on a CategoryPresenter2 view when the stream finishes.
 */
class ChannelHideLoadingAction implements  Action0{
    final CategoryPresenter2 presenter;

    ChannelHideLoadingAction(CategoryPresenter2 presenter) {
        this.presenter=presenter;
    }

    @Override
    public void call() {
        CategoryContract2.CategoryView view=(CategoryContract2.CategoryView)presenter.view;
        view.showLoading(false);
    }
}
