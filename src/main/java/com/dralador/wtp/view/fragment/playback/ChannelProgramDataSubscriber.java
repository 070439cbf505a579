/*
 * Delivers program guide data from a ChannelPresenter request to the presenter's view. On success
 * the response is passed on as is, and it may be null. On failure the ErrorDispatcher handling in
 * ResponseSubscriber runs first, and then the view receives null, so showProgramData must accept
 * null.
 */
package com.dralador.wtp.view.fragment.playback;

import com.dralador.wtp.common.rx.ErrorDispatcher;
import com.dralador.wtp.common.rx.ResponseSubscriber;
import com.dralador.wtp.model.bean.ProgramData;

class ChannelProgramDataSubscriber extends ResponseSubscriber<ProgramData> {
    final ChannelPresenter presenter;

    ChannelProgramDataSubscriber(ChannelPresenter presenter, ErrorDispatcher errorHandler) {
        super(errorHandler);
        this.presenter = presenter;
    }

    @Override
    public void onNext(ProgramData response) {
        onProgramData(response);
    }

    public void onProgramData(ProgramData response) {
        presenter.view.showProgramData(response);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        presenter.view.showProgramData(null);
    }
}
