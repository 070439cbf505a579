/*
 * Receives transport-info responses for RemoteControlActivity. It logs the reported state, speed
 * and status, stores the state on the activity and asks the activity to refresh its play-state
 * views on the UI thread.
 */
package com.dralador.wtp.view.activity;

import android.util.Log;

import com.dralador.wtp.common.callback.ObservableCallback;
import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.message.TransportResponse;

import org.jupnp.support.model.TransportInfo;

class TransportStateCallback implements ObservableCallback {
    final RemoteControlActivity activity;

    TransportStateCallback(RemoteControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response) {
    }

    @Override
    public void dispatch(Response response) {
        // Responses of any other type, and a null TransportInfo, are ignored.
        if(response instanceof TransportResponse) {
            TransportInfo info = ((TransportResponse)response).getResponse();
            if(info != null) {
                Log.e(RemoteControlActivity.tag, "getCurrentTransportState=" + info.getCurrentTransportState());
                Log.e(RemoteControlActivity.tag, "getCurrentSpeed=" + info.getCurrentSpeed());
                Log.e(RemoteControlActivity.tag, "getCurrentTransportStatus=" + info.getCurrentTransportStatus());
                // Stored before the refresh is posted, so refreshPlayState reads the new value.
                this.activity.transportState = info.getCurrentTransportState();
                // runOnUiThread runs the refresh at once on the main thread, or posts it there
                // from any other thread.
                this.activity.runOnUiThread(new TransportUiUpdater(this));
            }
        }

    }

    @Override
    public void onFailure(Response response) {
        // A failure only logs a fixed message and leaves transportState unchanged.
        Log.e(RemoteControlActivity.tag, "连接失败");
    }
}
