/*
 * Adapts jupnp's GetMediaInfo action for DeviceController.getMediaInfo. The reply is wrapped in a
 * MediaInfoResponse and passed to the callback's dispatch. A failure, with the operation and
 * message, goes to its onFailure. A null callback drops both outcomes.
 */
package com.dralador.wtp.common.upnp;

import android.util.Log;

import com.dralador.wtp.common.message.MediaInfoResponse;
import com.dralador.wtp.common.callback.ObservableCallback;
import com.dralador.wtp.common.util.NullSafe;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.GetMediaInfo;
import org.jupnp.support.model.MediaInfo;

class GetMediaInfoCallback extends GetMediaInfo {

    final DeviceController controller;
    final ObservableCallback callback;

    GetMediaInfoCallback(DeviceController controller, Service service, ObservableCallback callback) {
        super(service);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void received(ActionInvocation actionInvocation, MediaInfo info) {
        // The log line allows for a null info, and the info is still dispatched as received.
        Log.e("getMeta", "mediaInfo=" + (info == null ? null : info.getCurrentURIMetaData()));

        if (NullSafe.isNotNull(callback)) {
            callback.dispatch(new MediaInfoResponse(actionInvocation, info));
        }
    }

    @Override
    public void failure(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
        if (NullSafe.isNotNull(callback)) {
            callback.onFailure(new MediaInfoResponse(actionInvocation, operation, defaultMsg));
        }
    }

}
