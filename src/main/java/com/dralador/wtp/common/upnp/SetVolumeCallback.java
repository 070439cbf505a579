/*
 * Adapts the jUPnP RenderingControl SetVolume action to the app's ListenerCallback, wrapping each
 * outcome in a ClingResponse for the optional listener.
 */
package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.callback.ListenerCallback;
import com.dralador.wtp.common.util.NullSafe;
import com.dralador.wtp.model.bean.ClingResponse;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.renderingcontrol.callback.SetVolume;

class SetVolumeCallback extends SetVolume {
    final DeviceController controller;
    final ListenerCallback callback;

    /**
     * volume is a long passed as is to the base action; the int from DeviceControl.setVolume
     * widens to it, so 35 stays 35, and nothing here checks its range.
     */
    SetVolumeCallback(DeviceController controller, Service service, long volume, ListenerCallback callback) {
        super(service, volume);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void success(ActionInvocation invocation) {
        // The inherited success is not called; only the listener is told.
        if (NullSafe.isNotNull(callback)) {
            callback.onSuccess(new ClingResponse(invocation));
        }
    }

    /**
     * Failures go to onFailure with the response and message; with a null listener they are
     * dropped.
     */
    @Override
    public void failure(ActionInvocation invocation, UpnpResponse response, String defaultMsg) {
        if (NullSafe.isNotNull(callback)) {
            callback.onFailure(new ClingResponse(invocation, response, defaultMsg));
        }
    }
}
