/*
 * Passes the renderer's reply to the stop command sent by DlnaPresenter.stop to the DLNA view.
 * Success goes to onDlnaSuccess and failure to onDlnaError.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.callback.ListenerCallback;

class StopCallback implements ListenerCallback {

    final DlnaPresenter presenter;

    StopCallback(DlnaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response result) {
        presenter.view.onDlnaSuccess(result);
    }

    @Override
    public void onFailure(Response error) {
        presenter.view.onDlnaError(error);
    }
}
