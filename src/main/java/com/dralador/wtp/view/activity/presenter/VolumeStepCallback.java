/*
 * Forwards the renderer's reply to a single volume step to the DLNA view. It reaches the presenter
 * through the VolumeStepListener that sent the step.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.callback.ListenerCallback;

class VolumeStepCallback implements ListenerCallback {

    final VolumeStepListener parent;

    VolumeStepCallback(VolumeStepListener parent) {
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
