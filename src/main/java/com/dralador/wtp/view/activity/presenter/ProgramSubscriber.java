/*
 * Delivers program data to the view. On failure it first runs ResponseSubscriber's error handling
 * and then calls showPrograms(null), so success and failure reach the same view method and the
 * view must treat null as no data.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.ProgramData;

class ProgramSubscriber extends ResponseSubscriber {
    final ProgramPresenter presenter;
    ProgramSubscriber(ProgramPresenter presenter, ErrorDispatcher dispatcher) {
        super(dispatcher);
        this.presenter = presenter;
    }
    @Override
    public void onNext(Object data) {
        showProgram((ProgramData)data);
    }

    public void showProgram(ProgramData data) {
        presenter.view.showPrograms(data);
    }
    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        presenter.view.showPrograms(null);
    }
}
