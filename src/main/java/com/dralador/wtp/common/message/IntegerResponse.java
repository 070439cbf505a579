/*
 * Response carrying a volume as an Integer; one constructor holds a read value, the other the
 * UpnpResponse and a default message.
 */
package com.dralador.wtp.common.message;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;

/**
 * Volume read from the rendering control service.
 */
public class IntegerResponse extends Response<Integer> {

    /**
     * Built with the value read from the invocation.
     */
    public IntegerResponse(ActionInvocation actionInvocation, Integer response) {
        super(actionInvocation, response);
    }

    /**
     * Built from the invocation's UpnpResponse and a default message instead of a value.
     */
    public IntegerResponse(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
        super(actionInvocation, operation, defaultMsg);
    }
}
