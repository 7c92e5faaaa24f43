/*
 * Answers connectivity questions and carries the packet format for a device-to-device socket link.
 * The socket state and client are static, so every DroidNet exposes the same objects, and the
 * server comes from SocketServer.getInstance(). SocketState routes each send through the client or
 * the server by its connectionType string. Outgoing packets are SocketPacket objects turned into
 * JSON by packet and stamped with this device's address from findIP.
 */
package base.library.droidTool.dtlib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;

import com.google.gson.Gson;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import base.library.droidTool.DroidTool;
import base.library.droidTool.model.RequestPacket;
import base.library.droidTool.model.SocketPacket;

/**
 * The device's network state behind dt.droidNet: whether it is online, its address on the
 * local network, and the device-to-device socket (one per process: every screen and service
 * builds its own DroidTool, yet they share the connection).
 */
public class DroidNet {

    private static final SocketState socketState = new SocketState();
    private static final SocketClient client = new SocketClient();

    DroidTool dt;
    /**
     * These instance fields only point at the shared statics and the server singleton, so
     * assigning them on one instance does not change the others.
     */
    public SocketState socket = socketState;
    public SocketServer socketServer = SocketServer.getInstance();
    public SocketClient socketClient = client;

    public DroidNet(DroidTool dt) {
        this.dt = dt;
    }

    /** True when the active network is connected. */
    public boolean hasConnection() {
        ConnectivityManager cm = (ConnectivityManager) dt.c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The device's IPv4 address on the local network, dotted, or "0.0.0.0" when it has none. It is
     * also kept in pref "IP" for the screens that read it from there.
     */
    public String getIP() {
        String ip = findIP();
        dt.pref.set("IP", ip);
        return ip;
    }

    static String findIP() {
        String ip = "0.0.0.0";
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        ip = address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ip;
    }

    /** Lets the field take only a partial dotted quad whose parts are at most 255. */
    public void setIPMaskFilter(int editTextId) {
        dt.ui.editText.getRes(editTextId).setFilters(new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
                // Only insertions are checked. Deletions have end equal to start and pass straight
                // through.
                if (end > start) {
                    // The field's text as it would read after the edit.
                    String text = dst.toString().substring(0, dstart) + src.subSequence(start, end) + dst.toString().substring(dend);
                    // Up to four groups of one to three digits, with a trailing dot allowed, so a
                    // partly typed address passes.
                    if (!text.matches("^\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3})?)?)?)?)?)?")) {
                        return "";
                    }
                    // split drops trailing empty strings, so "10." checks only 10. "10.256" is
                    // rejected at 256. Three digits cannot overflow Integer.valueOf.
                    for (String part : text.split("\\.")) {
                        if (Integer.valueOf(part) > 255) {
                            return "";
                        }
                    }
                }
                // null accepts the edit as typed; "" above drops the whole insertion.
                return null;
            }
        }});
    }

    /** A packet as one line of the socket protocol. */
    static String packet(String command, Object data) {
        SocketPacket packet = new SocketPacket();
        packet.command = command;
        // Uses findIP rather than getIP, so sending a packet does not rewrite the pref.
        packet.from = findIP();
        // The class's simple name travels with the data so the receiver can tell which model it
        // holds. data must not be null, or getClass throws.
        packet.model = data.getClass().getSimpleName();
        packet.data = data;
        return new Gson().toJson(packet);
    }

    /** The socket's state, shown by the settings screens, and the record exchange over it. */
    public static class SocketState {
        public String connectionType = "Not Set";
        public String status = "Inactive";
        public String lastMessage = "No Message";
        public String hostName = "";
        public String myIP = "";

        /** Asks the server for the first row of modelName that its query selects with these args. */
        public void getFromServer(String modelName, String... args) {
            // Compared ignoring case. Only "Server" returns early, so the default "Not Set" sends
            // through the client.
            if (connectionType.equalsIgnoreCase("Server")) {
                return;
            }
            RequestPacket request = new RequestPacket();
            request.ModelName = modelName;
            request.WhereArgs = args;
            client.send(packet("get", request));
        }

        /** Sends a saved record to the server (client) or to the target peers (server). */
        public void remoteUpdate(String target, Object model) {
            if (connectionType.equalsIgnoreCase("Server")) {
                // target is passed through to the server singleton unchanged.
                SocketServer.getInstance().send(target, packet("remoteDB", model));
            } else {
                client.send(packet("remoteDB", model));
            }
        }

        /** The server passes a peer's record on to the others. */
        public void remoteUpdateByServer(String target, String exceptPeer, Object model) {
            // exceptPeer is passed on with target, so the record need not go back to the peer it
            // came from.
            SocketServer.getInstance().send(target, exceptPeer, packet("remoteDB", model));
        }
    }
}
