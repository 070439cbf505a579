package com.dralador.wtp.common.upnp;

import android.util.Log;

import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.message.TransportResponse;
import com.dralador.wtp.common.callback.ListenerCallback;
import com.dralador.wtp.common.callback.ObservableCallback;
import com.dralador.wtp.common.util.NullSafe;
import com.dralador.wtp.common.util.UpnpUtils;

import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportState;

/**
 * First step of setUri. The renderer's current transport state decides whether to stop before
 * setting the URI. url and title are those given to setUri.
 */
class TransportInfoCallback implements ObservableCallback {

    final DeviceController controller;
    final String iconUrl;
    final String url;
    final String title;
    final ListenerCallback callback;

    TransportInfoCallback(DeviceController controller, String iconUrl, String url, String title, ListenerCallback callback) {
        this.controller = controller;
        this.iconUrl = iconUrl;
        this.url = url;
        this.title = title;
        this.callback = callback;
    }

    @Override
    public void dispatch(Response response) {
        if (response instanceof TransportResponse) {
            TransportInfo info = ((TransportResponse) response).getResponse();
            // A null info, or a response that is not a TransportResponse, is dropped without
            // notifying callback.
            if (info != null) {
                Log.e(DeviceController.TAG, "getCurrentTransportState="+info.getCurrentTransportState());
                Log.e(DeviceController.TAG, "getCurrentSpeed="+info.getCurrentSpeed());
                Log.e(DeviceController.TAG, "getCurrentTransportStatus="+info.getCurrentTransportStatus());

                final TransportState ts = info.getCurrentTransportState();
                String metadata;
                // Icon URLs containing "png" get metadata without the trailing "0"; every other
                // value, null included, gets it.
                if (iconUrl != null && iconUrl.contains("png")) {
                    metadata = UpnpUtils.buildMetadata(url, "id", title);
                } else {
                    metadata = UpnpUtils.buildMetadata(url, "id", title, "0");
                }

                // an idle renderer takes the new URI directly, otherwise it is stopped first
                if (ts != null
                        && (TransportState.NO_MEDIA_PRESENT.equals(ts) ||
                        TransportState.STOPPED.equals(ts))) {
                    // Chain: set URI, then PlayAfterSetUriCallback.onSuccess starts play.
                    controller.setTransportUri(url, metadata, new PlayAfterSetUriCallback(this));
                } else {
                    // Chain: stop, then SetUriAfterStopCallback sets the URI, then PlayAfterStopCallback
                    // starts play.
                    controller.stop(new SetUriAfterStopCallback(this, metadata));
                }
            }
        }
    }

    @Override
    public void onSuccess(Response response) {

    }

    @Override
    public void onFailure(Response response) {
        // Failures reach the caller's listener as onFailure.
        if (NullSafe.isNotNull(callback)) {
            callback.onFailure(response);
        }
    }

}
