/*
 * Clears CategoryPresenter's loading state after the program-guide request in loadProgramData
 * terminates, on success or error.
 */
package com.dralador.wtp.view.fragment.playback;

import rx.functions.Action0;

class ProgramHideProgressAction implements Action0 {
    final CategoryPresenter presenter;

    ProgramHideProgressAction(CategoryPresenter presenter) {
        this.presenter=presenter;
    }


    @Override
    public void call() {
        presenter.view.setLoading(false);
    }
}
