/*
 * Adapts jupnp's GetTransportInfo action for DeviceController.getTransportInfo. The renderer's
 * transport info reaches the ObservableCallback's dispatch inside a TransportResponse, and a
 * failure reaches its onFailure. A null callback drops both outcomes. In setUri the callback is a
 * TransportInfoCallback, whose dispatch chooses the next step from the reported state.
 */
package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.message.TransportResponse;
import com.dralador.wtp.common.callback.ObservableCallback;
import com.dralador.wtp.common.util.NullSafe;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.GetTransportInfo;
import org.jupnp.support.model.TransportInfo;

class GetTransportInfoCallback extends GetTransportInfo {

    final DeviceController controller;
    final ObservableCallback callback;

    GetTransportInfoCallback(DeviceController controller, Service service, ObservableCallback callback) {
        // super builds the GetTransportInfo invocation for this service; the control point
        // executes it later.
        super(service);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void received(ActionInvocation actionInvocation, TransportInfo transportInfo) {
        if (NullSafe.isNotNull(callback)) {
            // transportInfo is wrapped as received; TransportInfoCallback ignores a null info.
            callback.dispatch(new TransportResponse(actionInvocation, transportInfo));
        }
    }

    @Override
    public void failure(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
        if (NullSafe.isNotNull(callback)) {
            // Failures carry the operation and the message, and TransportInfoCallback turns them
            // into an onFailure on the listener.
            callback.onFailure(new TransportResponse(actionInvocation, operation, defaultMsg));
        }
    }

}
