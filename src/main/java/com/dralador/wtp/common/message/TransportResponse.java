/*
 * Wraps a GetTransportInfo outcome: either a TransportInfo on success, or the UPnP status and
 * message on failure.
 */
package com.dralador.wtp.common.message;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.support.model.TransportInfo;

/**
 * Transport state read from the AV transport service.
 */
public class TransportResponse extends Response<TransportInfo> {

    /**
     * There is no invocation-only form here, unlike PositionResponse, so a success always carries
     * its TransportInfo.
     */
    public TransportResponse(ActionInvocation actionInvocation, TransportInfo response) {
        super(actionInvocation, response);
    }

    public TransportResponse(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
        super(actionInvocation, operation, defaultMsg);
    }
}
