/*
 * Forwards each setVolume reply from a volume-ramp tick to the DLNA view. It reaches the presenter
 * through the task and then the task's listener.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.callback.ListenerCallback;

class VolumeRampCallback implements ListenerCallback {

    final VolumeRampTask parent;

    VolumeRampCallback(VolumeRampTask parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Response result) {
        parent.parent.presenter.view.onDlnaSuccess(result);
    }

    @Override
    public void onFailure(Response error) {
        parent.parent.presenter.view.onDlnaError(error);
    }
}
