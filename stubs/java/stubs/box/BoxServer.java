/*
 * Stand-in for the TV box (a device) during set-up. It does the box's side of what the app speaks:
 *  - Wi-Fi hotspot set-up: it listens on TCP 54321 (ConnectThread's port) for "ssid;key[;phone
 *    address]". A usable network (a name and a WPA key of 8 to 63 characters) is "joined": the box
 *    then reports to the phone's server on port 54311 (WifiSocketManager), at the address given or
 *    else the one the message came from, retrying while the phone changes networks. Otherwise it
 *    stays silent and the phone times out.
 *  - Bluetooth set-up: the RFCOMM link stands here as TCP (default port 54322; a test bridges
 *    Robolectric's Bluetooth socket to it). It reads "ssid;key" and answers "success" or "fail".
 * Start (after mvn compile): java -cp "target/classes:$(cat target/cp.txt)" stubs.box.BoxServer
 * [bluetooth port]. It listens on 127.0.0.1 only.
 */
package stubs.box;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class BoxServer {

    static final int WIFI_PORT = 54321;
    static final int PHONE_PORT = 54311;

    /** Every set-up message the box got, in order. */
    public final List<String> received = new ArrayList<>();
    private final ServerSocket wifiServer;
    private final ServerSocket bluetoothServer;
    private volatile boolean stopped;

    public BoxServer(int wifiPort, int bluetoothPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        wifiServer = new ServerSocket(wifiPort, 10, loopback);
        bluetoothServer = new ServerSocket(bluetoothPort, 10, loopback);
    }

    public static void main(String[] args) throws IOException {
        BoxServer box = new BoxServer(WIFI_PORT, args.length > 0 ? Integer.parseInt(args[0]) : 54322).start();
        System.out.println("box stand-in: Wi-Fi set-up on 127.0.0.1:" + WIFI_PORT
                + ", Bluetooth link on 127.0.0.1:" + box.bluetoothPort());
    }

    public BoxServer start() {
        serve(wifiServer, false);
        serve(bluetoothServer, true);
        return this;
    }

    public int bluetoothPort() {
        return bluetoothServer.getLocalPort();
    }

    public void stop() throws IOException {
        stopped = true;
        wifiServer.close();
        bluetoothServer.close();
    }

    private void serve(final ServerSocket server, final boolean bluetooth) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket socket = server.accept();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handle(socket, bluetooth);
                            }
                        }).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, bluetooth ? "box-bluetooth" : "box-wifi");
        thread.start();
    }

    private void handle(Socket socket, boolean bluetooth) {
        try {
            byte[] buff = new byte[256];
            int length = socket.getInputStream().read(buff);
            String message = length > 0 ? new String(buff, 0, length, StandardCharsets.UTF_8).trim() : "";
            synchronized (received) {
                received.add(message);
            }
            String[] parts = message.split(";");
            boolean usable = parts.length >= 2 && !parts[0].isEmpty() && parts[1].length() >= 8 && parts[1].length() <= 63;
            System.out.println("box: got \"" + message + "\" over " + (bluetooth ? "Bluetooth" : "Wi-Fi")
                    + (usable ? ", joining " + parts[0] : ", not a usable network"));
            if (bluetooth) {
                socket.getOutputStream().write((usable ? "success" : "fail").getBytes(StandardCharsets.UTF_8));
                socket.close();
            } else if (usable) {
                String phone = parts.length > 2 && !parts[2].isEmpty() ? parts[2] : socket.getInetAddress().getHostAddress();
                report(phone, "box joined " + parts[0]);
            }
        } catch (IOException e) {
            System.out.println("box: " + e);
        }
    }

    /** Reports to the phone's server, trying for 30 s while the phone gets back onto the network. */
    private void report(String phone, String text) throws IOException {
        for (int i = 0; i < 60 && !stopped; i++) {
            try (Socket socket = new Socket(phone, PHONE_PORT)) {
                socket.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
                System.out.println("box: reported to " + phone + ":" + PHONE_PORT);
                return;
            } catch (IOException e) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
        System.out.println("box: the phone at " + phone + " did not take the report");
    }
}
