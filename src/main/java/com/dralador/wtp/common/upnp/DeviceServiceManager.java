package com.dralador.wtp.common.upnp;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dralador.wtp.common.service.subscription.AvTransportTask;
import com.dralador.wtp.common.service.subscription.RenderingControlTask;
import com.dralador.wtp.common.service.upnp.DeviceManager;
import com.dralador.wtp.common.util.NullSafe;
import com.dralador.wtp.common.util.UpnpUtils;
import com.dralador.wtp.model.bean.IDevice;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;

/**
 * Keeps at most one task of each kind and ends the previous one before another is created.
 */
public class DeviceServiceManager implements DeviceListener<Device> {

    private AvTransportTask avTransportTask;
    private RenderingControlTask renderingControlTask;

    @Override
    public void onDeviceAdded(@NonNull IDevice<Device> added, @NonNull Context context) {

        // The old task is ended before the control point check, so with no control point it stops
        // and nothing replaces it.
        if (NullSafe.isNotNull(avTransportTask)) {
            avTransportTask.end();
        }

        ControlPoint controlPoint = UpnpUtils.getControlPoint();
        if (NullSafe.isNull(controlPoint)) {
            return;
        }

        Device device = added.getDevice();
        Service avTransport = device.findService(DeviceManager.avTransport);
        avTransportTask = new AvTransportTask(avTransport, context);

        controlPoint.execute(avTransportTask);
    }

    @Override
    public void onDeviceRemoved(@NonNull IDevice<Device> removed, @NonNull Context context) {
        // Only the rendering-control task is replaced here. The AV transport task keeps running
        // until onDeviceAdded or clear.
        if (NullSafe.isNotNull(renderingControlTask)) {
            renderingControlTask.end();
        }

        ControlPoint controlPoint = UpnpUtils.getControlPoint();
        if (NullSafe.isNull(controlPoint)) {
            return;
        }

        Device device = removed.getDevice();
        Service rc = device.findService(DeviceManager.renderingControl);
        renderingControlTask = new RenderingControlTask(rc, context);

        controlPoint.execute(renderingControlTask);
    }

    @Override
    public void clear() {
        // The references are not reset, so later calls may end these same tasks again.
        if (NullSafe.isNotNull(avTransportTask)) {
            avTransportTask.end();
        }

        if (NullSafe.isNotNull(renderingControlTask)) {
            renderingControlTask.end();
        }
    }
}
