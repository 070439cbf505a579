package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.callback.ListenerCallback;
import com.dralador.wtp.common.util.NullSafe;

/**
 * Bridges a preceding step to playback: when that step succeeds the owning session goes on to
 * play, and when it fails the failure goes to the session's callback.
 */
class CommandForwarder implements ListenerCallback {

    final DeviceSession owner;

    CommandForwarder(DeviceSession session) {
        owner = session;
    }

    // On success the session continues with its controller; failures go to the session's callback.
    @Override
    public void onSuccess(Response response) {
        owner.controller.play(owner.callback);
    }

    @Override
    public void onFailure(Response response) {
        // With no session callback the failure is dropped without any report.
        if (NullSafe.isNotNull(owner.callback)) owner.callback.onFailure(response);
    }
}
