/*
 * Carries the result of one UPnP action back to its caller. The three public constructors each
 * fill only one group of fields: the invocation alone, the invocation with a value, or the
 * invocation with a failure status and message.
 */
package com.dralador.wtp.common.message;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;

/**
 * Outcome of one UPnP action: the invocation, the value read (T) on success, or the UPnP response
 * and message on failure.
 */
public class Response<T> {

    public final ActionInvocation actionInvocation;
    public final UpnpResponse operation;
    public final String defaultMsg;
    private final T response;

    public Response(ActionInvocation actionInvocation) {
        this(actionInvocation, null, null, null);
    }

    public Response(ActionInvocation actionInvocation, T response) {
        this(actionInvocation, null, null, response);
    }

    public Response(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
        this(actionInvocation, operation, defaultMsg, null);
    }

    /**
     * Every public constructor funnels here. operation and defaultMsg are null unless the failure
     * constructor ran, and response is null unless the value constructor ran, so a non-null
     * operation marks a failure.
     */
    private Response(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg, T response) {
        this.actionInvocation = actionInvocation;
        this.operation = operation;
        this.defaultMsg = defaultMsg;
        this.response = response;
    }

    public T getResponse() {
        return response;
    }
}
