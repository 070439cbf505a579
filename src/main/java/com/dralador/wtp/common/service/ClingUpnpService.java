/*
 * Bound Android service that owns a jUPnP stack for as long as the service lives. onCreate picks a
 * free TCP port, starts UpnpServiceImpl on it with the nested Configuration, then creates the
 * LocalBinder. onDestroy shuts the stack down. Clients bind, call LocalBinder.getService, and
 * reach the configuration, registry and control point through getters that delegate to the running
 * stack, so those getters only work between onCreate and onDestroy.
 */
package com.dralador.wtp.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;
import java.net.ServerSocket;

import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceConfiguration;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.registry.Registry;

/**
 * Android service that holds a running jUPnP stack (UpnpServiceImpl with its default configuration).
 */
public class ClingUpnpService extends Service {
    private LocalDevice localDevice=null;
    protected UpnpService upnpService;
    protected IBinder binder;

    public ClingUpnpService() {
        super();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The port is found before startup; the probe socket is already closed, which leaves the
        // port free for the stream server to bind.
        upnpService = new UpnpServiceImpl(new Configuration(freePort()));
        upnpService.startup();
        // The binder is created after startup, so a bound client never gets a service whose stack
        // has not started.
        binder = new LocalBinder();
    }

    @Override
    public void onDestroy() {
        upnpService.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        public  LocalBinder(){
            super();
        }
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }

    /**
     * jUPnP's default configuration. Its runtime check is off, since it refuses Android, and it
     * gets a free port: with port 0 the Jetty transport would announce port 0 to the renderers.
     */
    static class Configuration extends DefaultUpnpServiceConfiguration {
        Configuration(int streamListenPort) {
            super(streamListenPort, 0, false);
        }
    }

    /**
     * Binding a ServerSocket to port 0 lets the OS choose a free port, and try-with-resources
     * closes it again. An IOException becomes an IllegalStateException, which makes onCreate fail.
     */
    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public LocalDevice getLocalDevice(){
        return this.localDevice;
    }

    public UpnpServiceConfiguration getUpnpConfiguration() {
        return upnpService.getConfiguration();
    }

    public Registry getUpnpRegistry() {
        return upnpService.getRegistry();
    }

    public ControlPoint getUpnpControlPoint() {
        return upnpService.getControlPoint();
    }
}
