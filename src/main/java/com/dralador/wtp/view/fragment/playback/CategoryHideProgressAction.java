/*
 * Hides the CategoryPresenter view's loading state. loadCategories runs it through
 * doAfterTerminate, so it fires after success or error.
 */
package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

class CategoryHideProgressAction implements Action0 {
    final CategoryPresenter presenter;

    CategoryHideProgressAction(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.view.setLoading(false);
    }
}
