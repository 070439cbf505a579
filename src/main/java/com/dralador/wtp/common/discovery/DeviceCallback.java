/*
 * Listener told when a discovered device is added to or removed from the list.
 */
package com.dralador.wtp.common.discovery;

import com.dralador.wtp.model.bean.IDevice;

public interface DeviceCallback {
    void onDeviceAdded(IDevice device);
    void onDeviceRemoved(IDevice device);
}
