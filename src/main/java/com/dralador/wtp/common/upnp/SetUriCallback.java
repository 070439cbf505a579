/*
 * Adapts the jUPnP SetAVTransportURI action to the app's ListenerCallback, reporting the outcome
 * as a ClingResponse to the optional listener.
 */
package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.callback.ListenerCallback;
import com.dralador.wtp.common.util.NullSafe;
import com.dralador.wtp.model.bean.ClingResponse;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.SetAVTransportURI;

/**
 * SetAVTransportURI action: uri with its DIDL-Lite metadata.
 */
class SetUriCallback extends SetAVTransportURI {
    final DeviceController controller;
    final ListenerCallback callback;

    /**
     * Only uri and metadata reach the base action, so the title and image url of
     * DeviceControl.setUri have no other slot here than the metadata string.
     */
    SetUriCallback(DeviceController controller, Service service, String uri, String metadata, ListenerCallback callback) {
        super(service, uri, metadata);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void success(ActionInvocation invocation) {
        // The inherited success handling runs before the listener is notified.
        super.success(invocation);
        if (NullSafe.isNotNull(callback)) {
            callback.onSuccess(new ClingResponse(invocation));
        }
    }

    /**
     * Failures go to onFailure with the response and message; with a null listener they are
     * ignored.
     */
    @Override
    public void failure(ActionInvocation invocation, UpnpResponse response, String defaultMsg) {
        if (NullSafe.isNotNull(callback)) {
            callback.onFailure(new ClingResponse(invocation, response, defaultMsg));
        }
    }
}
