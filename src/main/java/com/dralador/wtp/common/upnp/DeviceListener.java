/*
 * Receives renderer devices as they appear or disappear, each with a Context, and can be cleared.
 */
package com.dralador.wtp.common.upnp;

import android.content.Context;

import com.dralador.wtp.model.bean.IDevice;

public interface DeviceListener<T> {

    void onDeviceAdded(IDevice<T> device, Context context);

    void onDeviceRemoved(IDevice<T> device, Context context);

    void clear();
}
