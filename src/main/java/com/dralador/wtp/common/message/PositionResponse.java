package com.dralador.wtp.common.message;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.support.model.PositionInfo;

/**
 * Position read from the AV transport service; the plain form only reports that the call completed.
 */
public class PositionResponse extends Response<PositionInfo> {

    /**
     * Completion only: getResponse(), operation and defaultMsg are all null.
     */
    public PositionResponse(ActionInvocation actionInvocation) {
        super(actionInvocation);
    }

    /**
     * Success: response holds the position that was read.
     */
    public PositionResponse(ActionInvocation actionInvocation, PositionInfo response) {
        super(actionInvocation, response);
    }

    /**
     * Failure: operation and defaultMsg describe it, and getResponse() returns null.
     */
    public PositionResponse(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
        super(actionInvocation, operation, defaultMsg);
    }
}
