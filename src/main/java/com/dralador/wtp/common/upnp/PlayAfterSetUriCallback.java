package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.callback.ListenerCallback;
import com.dralador.wtp.common.util.NullSafe;

/**
 * Final step after setting the URI on an idle renderer. onSuccess plays using the caller's
 * listener, and onFailure passes failures on to it.
 */
class PlayAfterSetUriCallback implements ListenerCallback {

    /**
     * Source of the controller and the caller's listener.
     */
    final TransportInfoCallback parent;

    PlayAfterSetUriCallback(TransportInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Response response) {
        // play receives the caller's listener as it is, so a null listener is passed on too.
        this.parent.controller.play(parent.callback);
    }

    @Override
    public void onFailure(Response response) {
        if (NullSafe.isNotNull(parent.callback)) {
            parent.callback.onFailure(response);
        }
    }

}
