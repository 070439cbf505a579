package com.dralador.wtp.common.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.util.Log;

import com.dralador.wtp.common.bluetooth.receiver.BluetoothHelper;
import com.dralador.wtp.view.activity.MyApplication;

import java.io.IOException;

/**
 * Reads the box's answer to the Wi-Fi name and key sent over Bluetooth: "success" once it has
 * joined that network, anything else when it could not. The handler gets 6 for success and 7 for
 * failure, also when the link ends without an answer.
 */
public class SocketReceiver {

    /**
     * Blocks the calling thread until the box writes or the link ends; with no socket the handler
     * gets no message at all.
     */
    public static void receiveMessage(Handler handler) {
        BluetoothSocket socket = MyApplication.bluetoothSocket;
        if (socket == null) {
            return;
        }
        try {
            // One read of up to 128 bytes is taken as the whole answer; a longer or split answer
            // is not joined.
            byte[] buff = new byte[128];
            int length = socket.getInputStream().read(buff);
            // End of stream or nothing read gives an empty answer, which counts as failure.
            String answer = length > 0 ? new String(buff, 0, length, "utf-8").trim() : "";
            Log.d("SocketReceiver", "box answered: " + answer);
            handler.sendEmptyMessage("success".equals(answer) ? 6 : 7);
        } catch (IOException e) {
            // A link closed here, when the screen went away, is no answer from the box.
            if (MyApplication.bluetoothSocket == socket) {
                handler.sendEmptyMessage(7);
            }
        }
        // Runs on every path, so one answer ends the link.
        BluetoothHelper.getInstance().disconnect();
    }
}
