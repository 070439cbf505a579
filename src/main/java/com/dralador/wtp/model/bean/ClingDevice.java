/*
 * Implements IDevice by wrapping one jupnp Device, plus a mutable selection flag that starts
 * false; getDevice returns the device passed to the constructor.
 */
package com.dralador.wtp.model.bean;

import org.jupnp.model.meta.Device;

public class ClingDevice implements IDevice<Device> {

    private Device mDevice;
    private boolean isSelected;

    public ClingDevice(Device device) {
        this.mDevice = device;
    }

    @Override
    public Device getDevice() {
        return mDevice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
