package com.dralador.wtp.model.bean;

import com.dralador.wtp.common.message.Response;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;

/**
 * Outcome of a UPnP action that returns no value (play, pause, stop, seek, set URI, volume, mute).
 */
public class ClingResponse extends Response<Object> {

    /**
     * The short form carries only the invocation; the long one adds the UPnP response and a
     * default message.
     */
    public ClingResponse(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }

    public ClingResponse(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
        super(actionInvocation, operation, defaultMsg);
    }
}
