/*
 * Receives the program-guide reply for CategoryPresenter.loadProgramData, casts each emission to
 * ProgramData and passes it to handleProgramData. Errors go straight to the ResponseSubscriber
 * handling built with the given ErrorDispatcher.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.ProgramData;

class ProgramDataSubscriber extends ResponseSubscriber {

    final CategoryPresenter presenter;

    ProgramDataSubscriber(CategoryPresenter presenter, ErrorDispatcher errorHandler) {
        super(errorHandler);
        this.presenter=presenter;
    }

    @Override
    public void onNext(Object o) {
        handleProgramData((ProgramData) o);
    }

    public void handleProgramData(ProgramData data){
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
    }
}
