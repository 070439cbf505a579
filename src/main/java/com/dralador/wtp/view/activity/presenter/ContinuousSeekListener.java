/*
 * Starts continuous seeking once the renderer reports its current position. The position is stored
 * on the presenter, and live streams are refused with a toast. Otherwise any running timer is
 * replaced by a ContinuousSeekTask that ticks every 300 ms. The presenter's position, timer and
 * timerTask fields are shared with that task and with the volume ramp.
 */
package com.dralador.wtp.view.activity.presenter;

import android.app.Activity;
import android.util.Log;

import java.util.Timer;

import com.dralador.wtp.common.message.PositionResponse;
import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.callback.ObservableCallback;
import com.dralador.wtp.common.util.NullSafe;

import org.jupnp.support.model.PositionInfo;

class ContinuousSeekListener implements ObservableCallback {

    final DlnaPresenter presenter;
    final Activity activity;
    final boolean forward;

    ContinuousSeekListener(DlnaPresenter presenter,
                           Activity activity, boolean forward) {
        this.presenter = presenter;
        this.activity = activity;
        this.forward = forward;
    }

    @Override
    public void dispatch(Response result) {
        // Any other Response type is ignored, so no seeking starts.
        if (result instanceof PositionResponse) {
            PositionInfo positionInfo = ((PositionResponse) result).getResponse();
            if (positionInfo != null) {
                // The position is stored on the presenter rather than in a local because each
                // ContinuousSeekTask tick moves this value further.
                presenter.position = NullSafe.toInt(positionInfo.getRelTime());
                int duration = NullSafe.toInt(positionInfo.getTrackDuration());
                // A duration of zero or less is treated as a live stream, and runOnUiThread posts
                // the refusal toast to the UI thread.
                if (duration <= 0) {
                    activity.runOnUiThread(new ContinuousSeekToastRunnable(this));
                } else {
                    Log.e("ContentValues", "receive PositionInfo=" + positionInfo.toString());
                    // Any earlier timer is cancelled before this one replaces it.
                    presenter.stopTimers();
                    presenter.timer = new Timer();
                    presenter.timerTask = new ContinuousSeekTask(this, duration);
                    // The first tick runs at once (delay 0) and then every 300 ms. For example,
                    // from position 60000 in a track of duration 100000 going forward, the first
                    // tick seeks to 90000. The second reaches 120000, which is outside the track,
                    // so the timer stops.
                    presenter.timer.schedule(presenter.timerTask, 0, 300);

                }
            }
        }
    }

    @Override
    public void onSuccess(Response result) {

    }

    @Override
    public void onFailure(Response error) {
        presenter.view.onDlnaError(error);
    }
}
