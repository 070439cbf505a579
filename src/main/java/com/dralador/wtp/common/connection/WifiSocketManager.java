/*
 * Runs a one-client TCP server on a fixed port and re-sends each chunk of text it receives as an
 * Android broadcast intent. The process-wide singleton keeps the latest Context passed to
 * getInstance, and the server thread uses it to send broadcasts, so getInstance must be called
 * before startServer. startServer binds and starts a new ServerThread, and stopServer shuts it
 * down and drops it. The thread accepts one connection and reads until the peer closes or shutdown
 * runs, then releases every socket.
 */
package com.dralador.wtp.common.connection;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class WifiSocketManager {
    public static final String ACTION_SEND_MESSAGE = "wifi_send_message";
    private static volatile WifiSocketManager instance = null;
    private ServerThread serverThread;
    private static final int PORT = 54311;
    private static Context context;

    private WifiSocketManager() {

    }

    public static synchronized WifiSocketManager getInstance(Context mContext) {
        // Each call replaces the shared context, even when the instance already exists.
        context = mContext;
        if (instance == null) {
            instance = new WifiSocketManager();
        }
        return instance;
    }

    public void startServer() {
        Log.e("WIFI", "开始开启子线程监听socket接口");
        // Binding happens in the ServerThread constructor, on the calling thread; a bind failure
        // is only logged and leaves serverSocket null, so run() exits at once.
        serverThread = new ServerThread(PORT);
        serverThread.start();
    }

    public void stopServer() {
        if (serverThread != null) {
            serverThread.shutdown();
            serverThread = null;
        }
    }


    private class ServerThread extends Thread {

        private ServerSocket serverSocket = null;

        private Socket clientSocket;

        private InputStream inputStream;

        private OutputStream outputStream;

        private boolean running = true;

        public ServerThread(int port) {
            try {
                if (serverSocket == null) {
                    // 允许端口重用，避免 EADDRINUSE (Address already in use)
                    serverSocket = new ServerSocket();
                    serverSocket.setReuseAddress(true);
                    serverSocket.bind(new InetSocketAddress(port));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void shutdown() {
            try {
                // Clearing running stops the read loop, and closing the sockets also wakes a
                // thread blocked in accept() or read(), which then ends with an IOException.
                running = false;
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (clientSocket != null) {
                    clientSocket.close();
                }
                if (serverSocket != null) {
                    serverSocket.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                if (serverSocket != null) {
                    // Only one client is accepted per thread; after it disconnects the thread
                    // ends, and startServer must be called again to listen.
                    clientSocket = serverSocket.accept();
                    inputStream = clientSocket.getInputStream();
                    outputStream = clientSocket.getOutputStream();

                    while (running) {
                        // Each read of up to 128 bytes becomes its own broadcast, so chunk
                        // boundaries follow socket reads, not message boundaries.
                        byte[] buff = new byte[128];
                        int length = inputStream.read(buff);
                        if (length > 0) {
                            String messageData = new String(buff, 0, length, "utf-8");
                            Intent intent = new Intent();
                            intent.setAction(ACTION_SEND_MESSAGE);
                            intent.putExtra("messageData", messageData);
                            context.sendBroadcast(intent);
                            Log.w("AAA", "读取到数据:" + messageData);
                        } else if (length < 0) {
                            break;
                        }

                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The client has closed its end (or the server was stopped): both sockets and the
                // port are released.
                shutdown();
            }
        }
    }
}
