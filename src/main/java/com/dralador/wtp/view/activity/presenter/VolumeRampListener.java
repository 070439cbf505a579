package com.dralador.wtp.view.activity.presenter;

import java.util.Timer;

import com.dralador.wtp.common.message.IntegerResponse;
import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.callback.ObservableCallback;

/**
 * Starts from the device's current volume and changes it by 10 every second until stopTimers is
 * called.
 */
class VolumeRampListener implements ObservableCallback {

    final DlnaPresenter presenter;
    final boolean forward;

    VolumeRampListener(DlnaPresenter presenter, boolean stepUp) {
        this.presenter = presenter;
        this.forward = stepUp;
    }

    @Override
    public void dispatch(Response result) {
        if (result instanceof IntegerResponse) {
            IntegerResponse integerResponse = (IntegerResponse) result;

            presenter.volume = integerResponse.getResponse();
            // This replaces any earlier timer without cancelling it; the ramp shares these fields
            // with continuous seek.
            presenter.timer = new Timer();
            presenter.seekTask = new VolumeRampTask(this);
            // First step runs at once, then one every 1000 ms.
            presenter.timer.schedule(presenter.seekTask, 0, 1000);
        }
    }

    @Override
    public void onComplete(Response result) {

    }

    @Override
    public void onError(Response error) {

    }
}
