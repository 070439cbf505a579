package com.dralador.wtp.common.upnp;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dralador.wtp.common.service.ClingUpnpService;

import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.registry.Registry;

/**
 * Connection to ClingUpnpService: keeps the service for UpnpUtils, registers the discovery
 * listener, hands it the renderers already known and searches for more.
 */
class UpnpServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        ClingUpnpService service = ((ClingUpnpService.LocalBinder) binder).getService();
        // Set first, so getControlPoint works for anything the listener triggers.
        DeviceServiceManager.upnpService = service;
        Registry registry = service.getUpnpRegistry();
        // Added before the replay below, so a device arriving in between is not missed, though it
        // may be reported twice.
        registry.addListener(DeviceServiceManager.discoveryListener);
        // a renderer found before the listener was added (the service's own first search) is handed in too
        for (RemoteDevice device : registry.getRemoteDevices()) {
            DeviceServiceManager.discoveryListener.remoteDeviceAdded(registry, device);
        }
        // Searched last, so every answer reaches a listener that is already registered.
        service.getUpnpControlPoint().search();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared so getControlPoint returns null and no longer reaches a service that is gone.
        DeviceServiceManager.upnpService = null;
    }
}
