package com.dralador.wtp.common.upnp;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dralador.wtp.common.service.ClingUpnpService;

/**
 * Connection to ClingUpnpService: keeps the service for UpnpUtils, registers the discovery
 * listener and searches for renderers.
 */
class UpnpServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        ClingUpnpService service = ((ClingUpnpService.LocalBinder) binder).getService();
        DeviceServiceManager.upnpService = service;
        service.getUpnpRegistry().addListener(DeviceServiceManager.discoveryListener);
        service.getUpnpControlPoint().search();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        DeviceServiceManager.upnpService = null;
    }
}
