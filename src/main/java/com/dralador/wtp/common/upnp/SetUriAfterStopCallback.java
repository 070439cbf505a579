package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.callback.ListenerCallback;
import com.dralador.wtp.common.util.NullSafe;

/**
 * Runs after stop. register sets the URI with the stored metadata. unregister passes a failure on
 * to the caller's listener, and none of the later steps run.
 */
class SetUriAfterStopCallback implements ListenerCallback {

    final TransportInfoCallback parent;
    final String metadata;

    SetUriAfterStopCallback(TransportInfoCallback parent, String metadata) {
        this.parent = parent;
        this.metadata = metadata;
    }

    @Override
    public void register(Response response) {
        this.parent.controller.setTransportUri(parent.url, metadata, new PlayAfterStopCallback(this));
    }

    @Override
    public void unregister(Response response) {
        if (NullSafe.isNotNull(parent.callback)) {
            parent.callback.unregister(response);
        }
    }

}
