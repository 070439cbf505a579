/*
 * Adapts the jUPnP AVTransport Pause action to the app's ListenerCallback; each outcome is wrapped
 * in a ClingResponse and passed to the listener, which may be null.
 */
package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.callback.ListenerCallback;
import com.dralador.wtp.common.util.NullSafe;
import com.dralador.wtp.model.bean.ClingResponse;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.Pause;

class PauseCallback extends Pause {
    final DeviceController controller;
    final ListenerCallback callback;

    PauseCallback(DeviceController controller, Service service, ListenerCallback callback) {
        super(service);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void success(ActionInvocation actionInvocation) {
        // The inherited success handling runs before the listener hears of the result.
        super.success(actionInvocation);
        if (NullSafe.isNotNull(callback)) {
            // A success response carries only the invocation; the failure path below also passes
            // the UPnP response and the default message.
            callback.onSuccess(new ClingResponse(actionInvocation));
        }
    }

    /**
     * Failures go to onFailure along with the UPnP response and default message; with a null
     * listener they are ignored.
     */
    @Override
    public void failure(ActionInvocation invocation, UpnpResponse response, String defaultMsg) {
        if (NullSafe.isNotNull(callback)) {
            callback.onFailure(new ClingResponse(invocation, response, defaultMsg));
        }
    }
}
