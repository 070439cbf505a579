package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

/**
 * Turns the loading indicator on for a CategoryContentPresenter view when the request starts.
 */
class CategoryContentShowLoadingAction implements  Action0{
    final CategoryContentPresenter presenter;

    CategoryContentShowLoadingAction(CategoryContentPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void call() {
        // Runs on subscribe, before any response, so the loading state is set first.
        presenter.view.showLoading(true);
    }
}
