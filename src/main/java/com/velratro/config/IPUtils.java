package com.velratro.config;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class IPUtils {

    // The first non-loopback IPv4 address of this machine's interfaces, or null when it has none.
    public static String getIP() throws SocketException {
        for (NetworkInterface ni:Collections.list(NetworkInterface.getNetworkInterfaces())){
            for (InetAddress a:Collections.list(ni.getInetAddresses())){
                if(a instanceof Inet4Address && !a.isLoopbackAddress()){
                    return a.getHostAddress();
                }
            }
        }
        return null;
    }

    // ipSection is "start-end", both ends included; addresses are compared as numbers.
    public static Boolean ipExistsInRange(String ip,String ipSection){
        int dash=ipSection.indexOf("-");
        long n=toNumber(ip);
        return toNumber(ipSection.substring(0,dash))<=n && n<=toNumber(ipSection.substring(dash+1));
    }

    private static long toNumber(String ip){
        long n=0;
        for (String part:ip.split("\\.")){
            n=n*256+Integer.parseInt(part);
        }
        return n;
    }
}
