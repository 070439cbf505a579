/*
 * Sets CategoryPresenter's loading state when loadProgramData subscribes to the program-guide
 * request.
 */
package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

class ProgramShowProgressAction implements Action0 {
    final CategoryPresenter presenter;

    ProgramShowProgressAction(CategoryPresenter presenter) {
        this.presenter=presenter;
    }


    @Override
    public void call() {
        presenter.view.setLoading(true);
    }
}
