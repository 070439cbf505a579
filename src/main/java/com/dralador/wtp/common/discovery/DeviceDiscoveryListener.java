/*
 * Mirrors UPnP registry events for remote devices into the shared ClingDeviceList and forwards
 * them to an optional DeviceCallback. Additions go through handleDeviceAdded; removals and
 * discovery failures go through handleDeviceRemoved. Local device events are ignored. When an
 * added device matches the identity saved in SharedPrefsUtils, it becomes DeviceManager's current
 * device again and an event is posted carrying its friendly name.
 */
package com.dralador.wtp.common.discovery;

import android.util.Log;

import com.dralador.wtp.common.service.dlna.DeviceManager;
import com.dralador.wtp.common.util.NullSafe;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.bean.ClingDevice;
import com.dralador.wtp.model.bean.ClingDeviceList;
import com.dralador.wtp.model.bean.MyEvent;

import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.registry.DefaultRegistryListener;
import org.jupnp.registry.Registry;
import org.greenrobot.eventbus.EventBus;

public class DeviceDiscoveryListener extends DefaultRegistryListener {
    private static final String TAG = DeviceDiscoveryListener.class.getSimpleName();
    private DeviceCallback listener;

    @Override
    public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device) {
    }

    @Override
    public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice device, Exception ex) {
        Log.e(TAG, "remoteDeviceDiscoveryFailed device: " +device.getDisplayString());
        // A failed discovery is handled like a removal, so a device that had been added is dropped
        // from the list.
        handleDeviceRemoved(device);
    }

    @Override
    public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
        handleDeviceAdded(device);
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
        handleDeviceRemoved(device);
    }

    @Override
    public void localDeviceAdded(Registry registry, LocalDevice device) {
    }

    @Override
    public void localDeviceRemoved(Registry registry, LocalDevice device) {
    }

    public void handleDeviceAdded(Device device){
        Log.e(TAG, "deviceAdded=" + device.getDetails().getFriendlyName() +"  Identity="+device.getIdentity());
        // Only devices whose type equals DeviceManager.DEVICE_TYPE are kept; others are logged and
        // ignored.
        if (!device.getType().equals(DeviceManager.DEVICE_TYPE)){
            Log.e(TAG, "deviceAdded called, but not match");
            return;
        }

        ClingDevice clingDevice = new ClingDevice(device);
        ClingDeviceList.getInstance().addDevice(clingDevice);

        if (NullSafe.isNotNull(listener)){
            listener.onDeviceAdded(clingDevice);
        }

        // 重新发现上次选中的设备时恢复选中状态
        String oldDeviceIdentity = SharedPrefsUtils.getSelectedDlnaDevice();
        // The saved selection is a string, so it is compared with the identity's string form; a
        // null saved value means nothing was selected.
        if (oldDeviceIdentity != null && oldDeviceIdentity.equals(device.getIdentity().toString())){

            DeviceManager.getInstance().setDevice(clingDevice);
            EventBus.getDefault().post(new MyEvent("UPDATE_CURRENT_CONNET_DEVICE", clingDevice.getDevice().getDetails().getFriendlyName()));
        }
    }

    public void handleDeviceRemoved(Device device){
        Log.e(TAG, "deviceRemoved=" + device.getDetails().getFriendlyName());
        // If the device was never added (for example, one of a filtered type), the lookup finds
        // nothing, so nothing is removed and the listener is not told.
        ClingDevice clingDevice = ClingDeviceList.getInstance().getClingDevice(device);
        if (clingDevice != null){
            ClingDeviceList.getInstance().removeDevice(clingDevice);

            if (NullSafe.isNotNull(listener)){
                listener.onDeviceRemoved(clingDevice);
            }
        }
    }

    public void setListener(DeviceCallback listener){
        this.listener = listener;
    }
}
