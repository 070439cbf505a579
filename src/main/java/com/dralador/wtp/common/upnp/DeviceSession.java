/*
 * Second step of DeviceController.seek(String): it receives the stop result and, on success, sets
 * itemId as the transport URI with metadata built from it, forwarding the next result through
 * CommandForwarder. A stop failure goes to the caller's listener when one was given.
 */
package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.message.Response;
import com.dralador.wtp.common.callback.ListenerCallback;
import com.dralador.wtp.common.util.NullSafe;
import com.dralador.wtp.common.util.UpnpUtils;

class DeviceSession implements ListenerCallback {

    final DeviceController controller;
    final String itemId;
    final ListenerCallback callback;

    DeviceSession(DeviceController controller, String itemId, ListenerCallback callback) {
        this.controller = controller;
        this.itemId = itemId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response) {
        String metadata = UpnpUtils.buildMetadata(itemId, "id", "图片");
        controller.setTransportUri(itemId, metadata, new CommandForwarder(this));
    }

    @Override
    public void onFailure(Response response) {
        if (NullSafe.isNotNull(callback)) {
            callback.onFailure(response);
        }
    }

}
