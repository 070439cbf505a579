package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.message.TransportResponse;
import com.dralador.wtp.common.callback.ObservableCallback;
import com.dralador.wtp.common.util.NullSafe;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.callback.GetTransportInfo;
import org.fourthline.cling.support.model.TransportInfo;

/**
 * Passes the GetTransportInfo result on to an ObservableCallback. With a null callback the result
 * is discarded.
 */
class GetTransportInfoCallback extends GetTransportInfo {

    final DeviceController controller;
    final ObservableCallback callback;

    GetTransportInfoCallback(DeviceController controller, Service service, ObservableCallback callback) {
        super(service);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void received(ActionInvocation actionInvocation, TransportInfo tdi) {
        if (NullSafe.isNotNull(callback)) {
            // tdi is wrapped as received; TransportInfoCallback ignores a null info.
            callback.dispatch(new TransportResponse(actionInvocation, tdi));
        }
    }

    @Override
    public void failure(ActionInvocation actionInvocation, UpnpResponse operation, String ms) {
        if (NullSafe.isNotNull(callback)) {
            // Failures carry the operation and the message, and TransportInfoCallback turns them
            // into an unregister on the listener.
            callback.onFailure(new TransportResponse(actionInvocation, operation, ms));
        }
    }

}
