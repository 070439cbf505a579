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
 * setting the URI. channelId holds setUri's url and itemId its filename.
 */
class TransportInfoCallback implements ObservableCallback {

    final DeviceController controller;
    final String iconUrl;
    final String channelId;
    final String itemId;
    final ListenerCallback callback;

    TransportInfoCallback(DeviceController controller, String iconUrl, String channelId, String itemId, ListenerCallback callback) {
        this.controller = controller;
        this.iconUrl = iconUrl;
        this.channelId = channelId;
        this.itemId = itemId;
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
                String resourceId;
                // Icon URLs containing "png" get metadata without the trailing "0"; every other
                // value, null included, gets it.
                if (iconUrl != null && iconUrl.contains("png")) {
                    resourceId = UpnpUtils.buildMetadata(channelId, "id", itemId);
                } else {
                    resourceId = UpnpUtils.buildMetadata(channelId, "id", itemId, "0");
                }

                // an idle renderer takes the new URI directly, otherwise it is stopped first
                if (ts != null
                        && (TransportState.NO_MEDIA_PRESENT.equals(ts) ||
                        TransportState.STOPPED.equals(ts))) {
                    // Chain: set URI, then PlayAfterSetUriCallback.register starts play.
                    controller.setTransportUri(channelId, resourceId, new PlayAfterSetUriCallback(this));
                } else {
                    // Chain: stop, then SetUriAfterStopCallback sets the URI, then PlayAfterStopCallback
                    // starts play.
                    controller.stop(new SetUriAfterStopCallback(this, resourceId));
                }
            }
        }
    }

    @Override
    public void register(Response response) {

    }

    @Override
    public void unregister(Response response) {
        // Failures reach the caller's listener as unregister.
        if (NullSafe.isNotNull(callback)) {
            callback.unregister(response);
        }
    }

}
