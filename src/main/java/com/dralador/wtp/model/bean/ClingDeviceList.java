package com.dralador.wtp.model.bean;

import org.jupnp.model.meta.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * The DLNA renderers found so far; discovery adds and removes them from its own threads.
 */
public class ClingDeviceList {

    /**
     * Created once when the class loads, so getInstance needs no locking.
     */
    private static final ClingDeviceList INSTANCE = new ClingDeviceList();

    private final List<ClingDevice> devices = new ArrayList<>();

    public static ClingDeviceList getInstance() {
        return INSTANCE;
    }

    public synchronized void addDevice(ClingDevice device) {
        // Matched by UDN, so a renderer announced twice is kept only once and the first entry
        // wins.
        if (getClingDevice(device.getDevice()) == null) {
            devices.add(device);
        }
    }

    /**
     * Uses ClingDevice.equals through the list, not the UDN match that addDevice uses.
     */
    public synchronized void removeDevice(ClingDevice device) {
        devices.remove(device);
    }

    /**
     * The entry that wraps device, matched by its identity (UDN), or null.
     */
    public synchronized ClingDevice getClingDevice(Device device) {
        for (ClingDevice clingDevice : devices) {
            // Walks the whole list on each call; the lock is held throughout, so the list cannot
            // change mid-walk.
            if (clingDevice.getDevice().getIdentity().getUdn().equals(device.getIdentity().getUdn())) {
                return clingDevice;
            }
        }
        return null;
    }

    /**
     * A copy, so that a list shown on screen does not change under its adapter.
     */
    public synchronized List<ClingDevice> getClingDeviceList() {
        return new ArrayList<>(devices);
    }
}
