/*
 * Adapts the jUPnP Play action to the app's ListenerCallback, wrapping each outcome in a
 * ClingResponse for the optional listener.
 */
package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.callback.ListenerCallback;
import com.dralador.wtp.common.util.NullSafe;
import com.dralador.wtp.model.bean.ClingResponse;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.Play;

class PlayCallback extends Play {
    final DeviceController controller;
    final ListenerCallback callback;

    PlayCallback(DeviceController controller, Service service, ListenerCallback callback) {
        super(service);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void success(ActionInvocation invocation) {
        // Unlike Pause, Seek, SetUri and Stop, the inherited success is not called first; only the
        // listener is notified.
        if (NullSafe.isNotNull(callback)) {
            callback.onSuccess(new ClingResponse(invocation));
        }
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse response, String defaultMsg) {
        // Failure passes the invocation, UPnP response and default message; with no listener it is
        // dropped.
        if (NullSafe.isNotNull(callback)) {
            callback.onFailure(new ClingResponse(invocation, response, defaultMsg));
        }
    }
}
