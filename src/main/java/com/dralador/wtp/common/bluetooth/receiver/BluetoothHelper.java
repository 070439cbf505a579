package com.dralador.wtp.common.bluetooth.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.dralador.wtp.view.activity.MyApplication;

import java.io.IOException;
import java.util.UUID;

/**
 * Finds the box over Bluetooth and opens the RFCOMM link that carries the Wi-Fi name and key to
 * it. The open socket is kept in MyApplication.bluetoothSocket, where SocketReceiver reads the
 * box's answer. Connect results go to the caller's handler: 4 with the device when the link is up
 * and the message is sent, 5 with the device when that failed.
 */
public class BluetoothHelper {

    /** Found devices, bonding progress and the end of a discovery. */
    public interface BluetoothSearchListener {
        void onDeviceFound(BluetoothDevice device);

        void onDeviceDiscovering(BluetoothDevice device);

        void onDiscoveryFinished(BluetoothDevice device);

        void onDiscoveryNone(BluetoothDevice device);

        void onTargetNotFound(BluetoothDevice device);
    }

    private static final String TAG = "BluetoothHelper";
    /**
     * The standard Serial Port Profile UUID; the box must offer this service for the RFCOMM
     * connect.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * One shared instance, so receiver, listener and busy flag are shared by all callers.
     */
    private static BluetoothHelper instance;

    private Context context;
    private BluetoothSearchListener listener;
    private String message = "";
    /**
     * Set while a connect runs or a link is open; only disconnect or a failed connect clears it.
     */
    private boolean busy;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Null for a radio state change and for a finished discovery, so onTargetNotFound gets
            // null.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Bluetooth was off when the search was asked for; it starts once the radio is on.
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_ON) {
                    getAdapter().startDiscovery();
                }
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Called for every device found; this class does no filtering.
                listener.onDeviceFound(device);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Fires at the end of every discovery, also one that found the box.
                listener.onTargetNotFound(device);
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                if (state == BluetoothDevice.BOND_BONDING) {
                    listener.onDeviceDiscovering(device);
                } else if (state == BluetoothDevice.BOND_BONDED) {
                    listener.onDiscoveryFinished(device);
                } else {
                    listener.onDiscoveryNone(device);
                }
            }
        }
    };

    public static synchronized BluetoothHelper getInstance() {
        if (instance == null) {
            instance = new BluetoothHelper();
        }
        return instance;
    }

    /**
     * Null on a device without Bluetooth; every adapter call here needs it.
     */
    public BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /** What is written to the box once the link is up: "ssid;key". */
    public void setMessage(String message) {
        this.message = message;
    }

    /** Starts a discovery, switching Bluetooth on first if it is off. */
    public void searchDevices(Context context, BluetoothSearchListener listener) {
        // Drops any earlier receiver and link first, so a second search never registers twice.
        release();
        // The application context is kept, so the helper holds no activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.context.registerReceiver(receiver, filter);
        BluetoothAdapter adapter = getAdapter();
        if (adapter.isEnabled()) {
            // A running discovery is cancelled so this one starts fresh.
            adapter.cancelDiscovery();
            adapter.startDiscovery();
        } else {
            // Discovery then starts from the receiver once the radio reports STATE_ON.
            adapter.enable();
        }
    }

    /** Blocks until the link is up and the message is written; a second call meanwhile returns. */
    public void connectDevice(BluetoothDevice device, Handler handler) {
        // Check and set under the lock, so only one of two racing calls gets past.
        synchronized (this) {
            if (busy) {
                return;
            }
            busy = true;
        }
        BluetoothSocket socket = null;
        try {
            // Discovery is stopped first because an ongoing discovery slows a connect.
            getAdapter().cancelDiscovery();
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            // Sent as UTF-8 in one write; the box's reply is read later by SocketReceiver.
            socket.getOutputStream().write(message.getBytes("UTF-8"));
            // Stored only after the write succeeded, so a failed attempt never leaves its socket
            // here.
            MyApplication.bluetoothSocket = socket;
            handler.obtainMessage(4, device).sendToTarget();
        } catch (IOException e) {
            Log.e(TAG, "connect failed: " + e);
            close(socket);
            // Cleared on failure so a new attempt can run; on success it stays set until
            // disconnect.
            busy = false;
            handler.obtainMessage(5, device).sendToTarget();
        }
    }

    /**
     * Runs connectDevice on a new thread; results come only through handler.
     */
    public void connectDeviceAsync(final BluetoothDevice device, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                connectDevice(device, handler);
            }
        }).start();
    }

    /** Closes the link. */
    public synchronized void disconnect() {
        // SocketReceiver treats a read error as the box's failure only while this field still
        // holds its socket.
        close(MyApplication.bluetoothSocket);
        MyApplication.bluetoothSocket = null;
        busy = false;
    }

    /** Stops the search and closes the link; called when the screen goes away. */
    public void release() {
        // context is set only while the receiver is registered, so it is unregistered once.
        if (context != null) {
            context.unregisterReceiver(receiver);
            context = null;
        }
        getAdapter().cancelDiscovery();
        disconnect();
    }

    private static void close(BluetoothSocket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "close failed: " + e);
        }
    }
}
