/*
 * Response carrying a jupnp MediaInfo; one constructor holds what was read, the other the
 * UpnpResponse and a default message.
 */
package com.dralador.wtp.common.message;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.support.model.MediaInfo;

/**
 * Media info read from the AV transport service.
 */
public class MediaInfoResponse extends Response<MediaInfo> {

    /**
     * Built with the MediaInfo read from the invocation.
     */
    public MediaInfoResponse(ActionInvocation actionInvocation, MediaInfo response) {
        super(actionInvocation, response);
    }

    /**
     * Built from the invocation's UpnpResponse and a default message, with no MediaInfo.
     */
    public MediaInfoResponse(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
        super(actionInvocation, operation, defaultMsg);
    }
}
