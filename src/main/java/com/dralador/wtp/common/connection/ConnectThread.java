/*
 * Opens a TCP connection to a host on a fixed port on its own thread and writes one message once
 * connected. run() creates the socket only if none exists, stores both streams, then calls
 * sendMessage. sendMessage writes with the platform default charset and does nothing while the
 * output stream is null.
 */
package com.dralador.wtp.common.connection;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class ConnectThread extends Thread{
    private String host;
    private Socket socket;
    private static final int PORT=54321;
    private OutputStream outputStream;
    private InputStream inputStream;
    private String message;
    public ConnectThread(String host,String message){
        Log.w("AAA","ConnectThread");
        this.host=host;
        this.message=message;
    }

    @Override
    public void run() {
        try {
            if(socket==null)
                socket=new Socket(host,PORT);
            inputStream=socket.getInputStream();
            outputStream=socket.getOutputStream();
            sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void sendMessage(String message){
        Log.w("AAA","发送数据:"+(outputStream==null));
        if(outputStream!=null){
            try {
                outputStream.write(message.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
