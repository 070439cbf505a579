package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.callback.ListenerCallback;
import com.dralador.wtp.common.util.NullSafe;

/**
 * Runs after stop. onSuccess sets the URI with the stored metadata. onFailure passes a failure on
 * to the caller's listener, and none of the later steps run.
 */
class SetUriAfterStopCallback implements ListenerCallback {

    final TransportInfoCallback parent;
    /**
     * Passed unchanged to setTransportUri.
     */
    final String metadata;

    SetUriAfterStopCallback(TransportInfoCallback parent, String metadata) {
        this.parent = parent;
        this.metadata = metadata;
    }

    @Override
    public void onSuccess(Response response) {
        // Play waits behind PlayAfterStopCallback, so it only starts once the URI has been
        // accepted.
        this.parent.controller.setTransportUri(parent.url, metadata, new PlayAfterStopCallback(this));
    }

    @Override
    public void onFailure(Response response) {
        // A failed stop: the caller hears of it, and neither the URI nor play is sent.
        if (NullSafe.isNotNull(parent.callback)) {
            parent.callback.onFailure(response);
        }
    }

}
