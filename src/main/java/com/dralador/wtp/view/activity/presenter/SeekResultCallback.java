/*
 * Forwards the renderer's reply to a single relative seek to the DLNA view. It reaches the
 * presenter through the SeekCallback that issued the seek.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.callback.ListenerCallback;

class SeekResultCallback implements ListenerCallback {

    final SeekCallback parent;

    SeekResultCallback(SeekCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Response result) {
        parent.presenter.view.onDlnaSuccess(result);
    }

    @Override
    public void onFailure(Response error) {
        parent.presenter.view.onDlnaError(error);
    }
}
