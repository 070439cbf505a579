/*
 * Opens a Bluetooth RFCOMM serial connection to one device, chosen by MAC address, and sends UTF-8
 * text over it. The constructor resolves the adapter and the remote device. start() runs the
 * blocking connect on this thread and stores the output stream. write() sends only once that
 * stream exists, and disconnect() closes the stream and socket and clears both fields.
 */
package com.dralador.wtp.common.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothClientThread extends Thread{
    /**
     * SPP客户端UUID
     */
    private final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final String logTag = "Bluetooth_Socket";
    private BluetoothSocket socket;
    private BluetoothAdapter adapter;
    private BluetoothDevice device;
    private OutputStream outputStream;
    private InputStream inputStream;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public BluetoothClientThread(Context context, String deviceMac) {
        // 获取BluetoothAdapter对象
        BluetoothManager manager = (BluetoothManager) context.getSystemService(context.BLUETOOTH_SERVICE);
        // If the Bluetooth service lookup returns null, adapter and device stay null.
        if (manager != null) {
            adapter = manager.getAdapter();
            device = adapter.getRemoteDevice(deviceMac);
        }

    }

    @Override
    public void run() {
        try {
            // connect() blocks this thread until the link is up or fails; on failure the socket
            // and stream are closed and outputStream may stay null.
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            outputStream = socket.getOutputStream();

        } catch (Exception e) {
            e.printStackTrace();

            try {
                if (socket != null) {
                    socket.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

        }
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        try {
            if (adapter != null) {
                adapter.cancelDiscovery();
                if (outputStream != null) {
                    outputStream.close();
                    outputStream = null;
                    if (socket != null) {
                        socket.close();
                        socket = null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until run() has connected and set outputStream.
     */
    public void write(String content) throws IOException {
        if (outputStream != null) {
            outputStream.write(content.getBytes("UTF-8"));
        }
    }
}
