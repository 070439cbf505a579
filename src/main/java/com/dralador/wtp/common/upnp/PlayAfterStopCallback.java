package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.callback.ListenerCallback;
import com.dralador.wtp.common.util.NullSafe;

/**
 * Last step of the stop path. onSuccess starts play with the caller's listener, reached through two
 * parent references.
 */
class PlayAfterStopCallback implements ListenerCallback {

    final SetUriAfterStopCallback parent;

    PlayAfterStopCallback(SetUriAfterStopCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Response response) {
        // parent.parent is the TransportInfoCallback that began the chain of stop, set URI and
        // then play.
        parent.parent.controller.play(parent.parent.callback);
    }

    @Override
    public void onFailure(Response response) {
        // A failed setTransportUri ends the chain here and is reported once.
        if (NullSafe.isNotNull(parent.parent.callback)) {
            parent.parent.callback.onFailure(response);
        }
    }

}
