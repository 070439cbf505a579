package com.dralador.wtp.common.upnp;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.dralador.wtp.common.discovery.DeviceDiscoveryListener;
import com.dralador.wtp.common.service.ClingUpnpService;
import com.dralador.wtp.common.service.subscription.AvTransportTask;
import com.dralador.wtp.common.service.subscription.RenderingControlTask;
import com.dralador.wtp.common.service.upnp.ServiceTypes;
import com.dralador.wtp.common.util.NullSafe;
import com.dralador.wtp.common.util.UpnpUtils;
import com.dralador.wtp.model.bean.IDevice;

import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.Service;

/**
 * Keeps at most one task of each kind and ends the previous one before another is created: a
 * device added (made current) gets its AV transport and rendering control subscriptions. Also
 * binds ClingUpnpService for the app.
 */
public class DeviceServiceManager implements DeviceListener<Device> {

    /** Registered on the registry of the bound ClingUpnpService; screens listen to it. */
    public static final DeviceDiscoveryListener discoveryListener = new DeviceDiscoveryListener();
    static ClingUpnpService upnpService;
    private static final UpnpServiceConnection connection = new UpnpServiceConnection();
    private static boolean bound;

    private AvTransportTask avTransportTask;
    private RenderingControlTask renderingControlTask;

    @Override
    public void onDeviceAdded(@NonNull IDevice<Device> added, @NonNull Context context) {

        // The old tasks are ended before the control point check, so with no control point they
        // stop and nothing replaces them.
        clear();

        ControlPoint controlPoint = UpnpUtils.getControlPoint();
        if (NullSafe.isNull(controlPoint)) {
            return;
        }

        Device device = added.getDevice();
        Service avTransport = device.findService(ServiceTypes.avTransport);
        avTransportTask = new AvTransportTask(avTransport, context);

        controlPoint.execute(avTransportTask);

        Service rc = device.findService(ServiceTypes.renderingControl);
        renderingControlTask = new RenderingControlTask(rc, context);

        controlPoint.execute(renderingControlTask);
    }

    @Override
    public void onDeviceRemoved(@NonNull IDevice<Device> removed, @NonNull Context context) {
        clear();
    }

    @Override
    public void clear() {
        if (NullSafe.isNotNull(avTransportTask)) {
            avTransportTask.end();
            avTransportTask = null;
        }

        if (NullSafe.isNotNull(renderingControlTask)) {
            renderingControlTask.end();
            renderingControlTask = null;
        }
    }

    /**
     * Starts (or joins) ClingUpnpService for the whole app. Once it is bound, discoveryListener is
     * registered on its registry and a search is sent; found renderers go to ClingDeviceList.
     */
    public static void bindUpnpService(Context context) {
        bound = context.getApplicationContext().bindService(new Intent(context, ClingUpnpService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public static void unbindUpnpService(Context context) {
        if (NullSafe.isNotNull(upnpService)) {
            upnpService.getUpnpRegistry().removeListener(discoveryListener);
            upnpService = null;
        }
        if (bound) {
            context.getApplicationContext().unbindService(connection);
            bound = false;
        }
    }

    /**
     * The bound service, or null before binding has completed.
     */
    public static ClingUpnpService getUpnpService() {
        return upnpService;
    }
}
