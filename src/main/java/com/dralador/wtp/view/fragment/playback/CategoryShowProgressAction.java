/*
 * Shows the CategoryPresenter view's loading state. loadCategories runs it as doOnSubscribe, when
 * the category request is subscribed.
 */
package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

class CategoryShowProgressAction implements Action0 {
    final CategoryPresenter presenter;

    CategoryShowProgressAction(CategoryPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void call() {
        presenter.view.setLoading(true);
    }
}
