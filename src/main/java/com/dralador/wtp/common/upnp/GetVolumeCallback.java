/*
 * Adapts jupnp's GetVolume action for DeviceController.getVolume. The volume reaches the
 * callback's dispatch inside an IntegerResponse, and a failure, with the operation and message,
 * reaches its onFailure. A null callback drops both outcomes.
 */
package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.message.IntegerResponse;
import com.dralador.wtp.common.callback.ObservableCallback;
import com.dralador.wtp.common.util.NullSafe;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.renderingcontrol.callback.GetVolume;

class GetVolumeCallback extends GetVolume {

    final DeviceController controller;
    final ObservableCallback callback;

    GetVolumeCallback(DeviceController controller, Service service, ObservableCallback callback) {
        super(service);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void received(ActionInvocation actionInvocation, int volume) {
        if (NullSafe.isNotNull(callback)) {
            // The primitive volume is boxed so that it fits the response type.
            callback.dispatch(new IntegerResponse(actionInvocation, Integer.valueOf(volume)));
        }
    }

    @Override
    public void failure(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
        if (NullSafe.isNotNull(callback)) {
            callback.onFailure(new IntegerResponse(actionInvocation, operation, defaultMsg));
        }
    }

}
