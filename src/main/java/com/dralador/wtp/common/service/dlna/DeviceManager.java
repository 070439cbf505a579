package com.dralador.wtp.common.service.dlna;

import com.dralador.wtp.common.upnp.DeviceServiceManager;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.bean.IDevice;
import com.dralador.wtp.view.activity.MyApplication;

import org.jupnp.model.meta.Device;
import org.jupnp.model.types.DeviceType;
import org.jupnp.model.types.UDADeviceType;

/**
 * Holds the DLNA renderer that casting and the remote control talk to.
 */
public class DeviceManager {

    /** Only devices of this type are listed. */
    public static final DeviceType DEVICE_TYPE = new UDADeviceType("MediaRenderer");

    /**
     * Eager singleton, so every caller shares one current renderer.
     */
    private static final DeviceManager INSTANCE = new DeviceManager();

    /**
     * One service manager for the app's whole life, reused whenever the renderer changes.
     */
    private final DeviceServiceManager serviceManager = new DeviceServiceManager();

    private IDevice device;

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public IDevice getDevice() {
        return device;
    }

    /**
     * Makes device the current renderer, or clears it with null. The choice is remembered, so that
     * discovery selects the same renderer again, and the renderer's events are subscribed to.
     */
    public void setDevice(IDevice device) {
        this.device = device;
        if (device == null) {
            // Saving null clears the remembered choice, so discovery no longer selects one.
            SharedPrefsUtils.saveSelectedDlnaDevice(null);
            serviceManager.clear();
        } else {
            // Saved under the identity's string form. A device whose getDevice() is not a jupnp
            // Device throws ClassCastException here.
            SharedPrefsUtils.saveSelectedDlnaDevice(((Device) device.getDevice()).getIdentity().toString());
            serviceManager.onDeviceAdded(device, MyApplication.getAppContext());
        }
    }
}
