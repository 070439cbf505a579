package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

/**
 * Turns the loading indicator off on a CategoryContentPresenter view when the stream finishes.
 */
class CategoryContentHideLoadingAction implements  Action0{
    final CategoryContentPresenter presenter;

    CategoryContentHideLoadingAction(CategoryContentPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void call() {
        // Runs after the stream completes or fails, so a failed request also clears the loading
        // state.
        presenter.view.showLoading(false);
    }
}
