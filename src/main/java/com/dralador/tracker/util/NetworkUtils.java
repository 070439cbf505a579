/*
 * Finds a netmask by walking the network interfaces in enumeration order, skipping loopback and
 * down ones, and formatting the prefix length of the first IPv4 address found as a dotted quad. A
 * SocketException is logged and yields null.
 */
package com.dralador.tracker.util;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetworkUtils {
    /**
     * Netmask of the first IPv4 address of an interface that is up and not loopback, e.g.
     * "255.255.255.0" for a /24; null when there is none.
     */
    public static String getNetmask() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isLoopback() || !ni.isUp()) {
                    continue;
                }
                for (InterfaceAddress address : ni.getInterfaceAddresses()) {
                    if (address.getAddress() instanceof Inet4Address) {
                        // Returns at the first IPv4 address, so later interfaces and IPv6
                        // addresses are never looked at.
                        return netmask(address.getNetworkPrefixLength());
                    }
                }
            }
        } catch (SocketException e) {
            Logger.errorWithException("NetworkUtils", "no network interfaces", e);
        }
        return null;
    }

    static String netmask(int prefixLength) {
        long mask = (0xffffffffL << (32 - prefixLength)) & 0xffffffffL;
        return (mask >> 24) + "." + (mask >> 16 & 255) + "." + (mask >> 8 & 255) + "." + (mask & 255);
    }
}
