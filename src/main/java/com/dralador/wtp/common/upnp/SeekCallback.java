/*
 * Adapts the jUPnP Seek action to the app's ListenerCallback, so a seek outcome reaches the
 * optional listener as a ClingResponse.
 */
package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.callback.ListenerCallback;
import com.dralador.wtp.common.util.NullSafe;
import com.dralador.wtp.model.bean.ClingResponse;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.Seek;

class SeekCallback extends Seek {
    final DeviceController controller;
    final ListenerCallback callback;

    /**
     * The target is a String passed unchanged to the base Seek action, whereas DeviceControl.seek
     * takes an int, so that int has to become text before this is built.
     */
    SeekCallback(DeviceController controller, Service service, String target, ListenerCallback callback) {
        super(service, target);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void success(ActionInvocation actionInvocation) {
        // The inherited success handling runs before the listener is notified.
        super.success(actionInvocation);
        if (NullSafe.isNotNull(callback)) {
            callback.onSuccess(new ClingResponse(actionInvocation));
        }
    }

    /**
     * Seek failures go to onFailure together with the UPnP response and message; with a null
     * listener they are ignored.
     */
    @Override
    public void failure(ActionInvocation invocation, UpnpResponse response, String defaultMsg) {
        if (NullSafe.isNotNull(callback)) {
            callback.onFailure(new ClingResponse(invocation, response, defaultMsg));
        }
    }
}
