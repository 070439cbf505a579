package com.dralador.wtp.common.upnp;

import com.dralador.wtp.common.message.PositionResponse;
import com.dralador.wtp.common.callback.ObservableCallback;
import com.dralador.wtp.common.util.NullSafe;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.GetPositionInfo;
import org.jupnp.support.model.PositionInfo;

/**
 * Position query with three outcomes: onSuccess for success, dispatch for the position data, and
 * onFailure for failure.
 */
class PositionInfoCallback extends GetPositionInfo {
    final DeviceController controller;
    final ObservableCallback callback;

    PositionInfoCallback(DeviceController controller, Service service, ObservableCallback callback) {
        super(service);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse response, String defaultMsg) {
        if (NullSafe.isNotNull(callback)) {
            callback.onFailure(new PositionResponse(invocation, response, defaultMsg));
        }
    }

    /**
     * The base success runs first, and GetPositionInfo then feeds received; onSuccess tells the
     * listener only that the call completed.
     */
    @Override
    public void success(ActionInvocation actionInvocation) {
        super.success(actionInvocation);
        if (NullSafe.isNotNull(callback)) {
            callback.onSuccess(new PositionResponse(actionInvocation));
        }
    }

    /**
     * The position data itself arrives here, not in success; it goes to the listener through
     * dispatch.
     */
    @Override
    public void received(ActionInvocation invocation, PositionInfo info) {
        if (NullSafe.isNotNull(callback)) {
            callback.dispatch(new PositionResponse(invocation, info));
        }
    }
}
