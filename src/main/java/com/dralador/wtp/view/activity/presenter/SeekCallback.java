/*
 * Performs one relative seek. When the renderer reports its position, the position moves 30 * 1000
 * forward or back, and a single seek is sent only if it stays inside the track. Unlike continuous
 * seek, no presenter field or timer is touched. Live streams, seen as a duration of zero or less,
 * get a toast instead.
 */
package com.dralador.wtp.view.activity.presenter;

import android.app.Activity;
import android.util.Log;

import com.dralador.wtp.common.message.PositionResponse;
import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.callback.ObservableCallback;
import com.dralador.wtp.common.util.NullSafe;

import org.jupnp.support.model.PositionInfo;

class SeekCallback implements ObservableCallback {

    final DlnaPresenter presenter;
    final boolean isForward;
    final Activity activity;

    SeekCallback(DlnaPresenter presenter, Activity activity, boolean isForward) {
        this.presenter = presenter;
        this.activity = activity;
        this.isForward = isForward;
    }

    @Override
    public void dispatch(Response result) {
        // Any other Response type is ignored, so no seek is sent.
        if (result instanceof PositionResponse) {
            PositionInfo positionInfo = ((PositionResponse) result).getResponse();
            if (positionInfo != null) {
                Log.e("ContentValues", "receive PositionInfo=" + positionInfo.toString());
                int position = NullSafe.toInt(positionInfo.getRelTime());
                int duration = NullSafe.toInt(positionInfo.getTrackDuration());
                // no duration means a live stream, which cannot be seeked
                if (duration <= 0) {
                    activity.runOnUiThread(new SeekToastRunnable(this));
                } else {
                    if (isForward)
                        position += 30 * 1000;
                    else
                        position -= 30 * 1000;

                    // For example, at position 20000 with duration 600000, a rewind gives -10000.
                    // That is below 0, so nothing is sent and the view hears nothing.
                    if (position >= 0 && position < duration) {
                        presenter.dlnaController.seek(position, new SeekResultCallback(this));
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(Response result) {

    }

    @Override
    public void onFailure(Response error) {
        // Only a failed position request reaches the view. onSuccess above does nothing; the
        // position is handled in dispatch.
        presenter.view.onDlnaError(error);
    }
}
