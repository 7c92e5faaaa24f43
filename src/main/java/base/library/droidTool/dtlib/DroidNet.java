package base.library.droidTool.dtlib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import base.library.droidTool.DroidTool;

/**
 * The device's network state behind dt.droidNet: whether it is online and its address on the
 * local network.
 */
public class DroidNet {

    private final DroidTool dt;

    public DroidNet(DroidTool dt) {
        this.dt = dt;
    }

    /** True when the active network is connected. */
    public boolean hasConnection() {
        ConnectivityManager cm = (ConnectivityManager) dt.c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The device's IPv4 address on the local network, dotted, or "0.0.0.0" when it has none. It is
     * also kept in pref "IP" for the screens that read it from there.
     */
    public String getIP() {
        String ip = "0.0.0.0";
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
                for (InetAddress address : Collections.list(ni.getInetAddresses()))
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) ip = address.getHostAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dt.pref.set("IP", ip);
        return ip;
    }
}
