package com.dralador.wtp.common.service;

import android.content.Intent;
import android.os.IBinder;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.registry.Registry;

public class ClingUpnpService extends AndroidUpnpServiceImpl {
    private LocalDevice localDevice=null;

    public ClingUpnpService() {
        super();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends AndroidUpnpServiceImpl.Binder {
        public  LocalBinder(){
            super();
        }
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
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
