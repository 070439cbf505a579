/*
 * Starts a volume ramp once the renderer reports its volume. The value is stored on the presenter,
 * and a VolumeRampTask is scheduled on a fresh Timer, first at once and then every 1000 ms.
 */
package com.dralador.wtp.view.activity.presenter;

import java.util.Timer;

import com.dralador.wtp.common.message.IntegerResponse;
import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.callback.ObservableCallback;

class VolumeRampListener implements ObservableCallback {

    final DlnaPresenter presenter;
    final boolean stepUp;

    VolumeRampListener(DlnaPresenter presenter, boolean stepUp) {
        this.presenter = presenter;
        this.stepUp = stepUp;
    }

    @Override
    public void dispatch(Response result) {
        if (result instanceof IntegerResponse) {
            IntegerResponse integerResponse = (IntegerResponse) result;

            // The volume is stored on the presenter because every tick adds to or subtracts from
            // this shared value.
            presenter.volume = integerResponse.getResponse();
            // Any earlier timer is cancelled before this one replaces it; the ramp shares these
            // fields with continuous seek.
            presenter.stopTimers();
            presenter.timer = new Timer();
            presenter.timerTask = new VolumeRampTask(this);
            presenter.timer.schedule(presenter.timerTask, 0, 1000);
        }
    }

    @Override
    public void onSuccess(Response result) {

    }

    /**
     * A failed volume read is ignored, so no ramp starts and the view is not told.
     */
    @Override
    public void onFailure(Response error) {

    }
}
