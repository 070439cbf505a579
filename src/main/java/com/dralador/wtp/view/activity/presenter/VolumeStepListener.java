/*
 * Performs one volume step. When the renderer reports its volume, 10 is added or subtracted, the
 * result is clamped to 0..100, and it is sent once. No timer or presenter field is used.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.message.IntegerResponse;
import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.callback.ObservableCallback;

class VolumeStepListener implements ObservableCallback {

    final DlnaPresenter presenter;
    final boolean stepUp;

    VolumeStepListener(DlnaPresenter presenter, boolean stepUp) {
        this.presenter = presenter;
        this.stepUp = stepUp;
    }

    @Override
    public void dispatch(Response result) {
        if (result instanceof IntegerResponse) {
            int volume = ((IntegerResponse) result).getResponse();
            if (stepUp)
                volume += 10;
            else
                volume -= 10;
            // For example, volume 5 stepped down gives -5, which is clamped to 0, so 0 is sent.
            if (volume < 0)
                volume = 0;
            else if (volume > 100)
                volume = 100;
            presenter.dlnaController.setVolume(volume, new VolumeStepCallback(this));
        }
    }

    @Override
    public void onSuccess(Response result) {

    }

    /**
     * A failed volume read is ignored, and the view gets no error.
     */
    @Override
    public void onFailure(Response error) {

    }
}
