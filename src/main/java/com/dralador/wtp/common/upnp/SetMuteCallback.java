/*
 * Adapts the jUPnP RenderingControl SetMute action to the app's ListenerCallback, wrapping the
 * result in a ClingResponse for the optional listener.
 */
package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.callback.ListenerCallback;
import com.dralador.wtp.common.util.NullSafe;
import com.dralador.wtp.model.bean.ClingResponse;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.renderingcontrol.callback.SetMute;

class SetMuteCallback extends SetMute {
    final DeviceController controller;
    final ListenerCallback callback;

    /**
     * desiredMute goes to the base action as given: true asks the renderer to mute, false to
     * unmute.
     */
    SetMuteCallback(DeviceController controller, Service service, boolean desiredMute, ListenerCallback callback) {
        super(service, desiredMute);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void success(ActionInvocation invocation) {
        // As in PlayCallback and SetVolumeCallback, the inherited success is not called; the
        // listener gets a response built from the invocation alone.
        if (NullSafe.isNotNull(callback)) {
            callback.onSuccess(new ClingResponse(invocation));
        }
    }

    /**
     * Failures go to onFailure with the UPnP response and message; with a null listener nothing
     * happens.
     */
    @Override
    public void failure(ActionInvocation invocation, UpnpResponse response, String defaultMsg) {
        if (NullSafe.isNotNull(callback)) {
            callback.onFailure(new ClingResponse(invocation, response, defaultMsg));
        }
    }

}
