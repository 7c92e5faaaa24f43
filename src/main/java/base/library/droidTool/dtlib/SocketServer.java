/*
 * Runs one TCP server per process, reached through getInstance, with an accept thread, one read
 * thread per client and a single writer thread. Clients stay in peers from accept until their
 * stream ends or close runs. close clears running first, so the threads it interrupts finish
 * without reporting. Received lines are passed up as they are, except that "from" is read to learn
 * the client's address. registerClient and sendPeerList keep every client told the names of the
 * registered peers. Call connect, then onSocketMessage, then start.
 */
package base.library.droidTool.dtlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import base.library.droidTool.activities.MainApp;
import britevo.response.savethechildren.bangladesh.R;

/**
 * The device-to-device socket server: listens on a TCP port and exchanges one JSON packet per
 * line with its clients. A client is known by the address it puts in its packets' "from" (its
 * socket's address until it sends one). Messages reach the listener on the main thread: type 1
 * is a received packet, type 0 a status text.
 */
public class SocketServer {

    public interface ISocketServerMessage {
        void onSocketMessage(int type, String lastMessage, String clientStatus);
    }

    private static SocketServer instance;

    public static synchronized SocketServer getInstance() {
        if (instance == null) {
            instance = new SocketServer();
        }
        return instance;
    }

    /**
     * Read by start; a change while running has no effect until the next start.
     */
    public int SERVER_PORT;
    private ISocketServerMessage listener;
    private ServerSocket serverSocket;
    /**
     * Volatile because it is written under the lock but read without it by the accept and read
     * threads and by isConnected.
     */
    private volatile boolean running;
    /**
     * Copy-on-write, so send and sendPeerList can iterate while read threads remove peers.
     */
    private final List<Peer> peers = new CopyOnWriteArrayList<>();
    /**
     * One writer for all clients keeps packets in the order send was called, so a slow client
     * delays the others.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    private class Peer {
        final Socket socket;
        String ip;
        String name = "";

        Peer(Socket socket) {
            this.socket = socket;
            // The socket's address, until a packet with a "from" field replaces it.
            this.ip = socket.getInetAddress().getHostAddress();
        }
    }

    /** Keeps the port; listening starts with start. */
    public void connect(int port) {
        SERVER_PORT = port;
    }

    public void onSocketMessage(ISocketServerMessage listener) {
        this.listener = listener;
    }

    /**
     * True from start until close or a listen error, including the time before the port is bound.
     */
    public boolean isConnected() {
        return running;
    }

    public synchronized void start() {
        // A second start while running does nothing, so a changed port needs close first.
        if (running) {
            return;
        }
        running = true;
        final int port = SERVER_PORT;
        new Thread(new Runnable() {
            @Override
            public void run() {
                listen(port);
            }
        }).start();
    }

    private void listen(int port) {
        ServerSocket server = null;
        try {
            server = new ServerSocket();
            // Set before bind so the port can be bound again soon after close, while old
            // connections are still closing.
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(port));
            // close may have run during the bind; in that case the new socket is closed here
            // instead of being left listening.
            synchronized (this) {
                if (!running) {
                    server.close();
                    return;
                }
                serverSocket = server;
            }
            report(0, MainApp.getDt().c.getString(R.string.socket_server_started, port), "Active");
            while (running) {
                // accept blocks; close shuts the server socket, which makes accept throw and ends
                // the loop.
                final Peer peer = new Peer(server.accept());
                peers.add(peer);
                report(0, MainApp.getDt().c.getString(R.string.socket_client_connected_from, peer.ip), "Active");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        read(peer);
                    }
                }).start();
            }
        } catch (IOException e) {
            // Only an unexpected failure of the current server is reported. After close, running
            // is false, and a server replaced by a later start is no longer serverSocket.
            if (running && serverSocket == server) {
                running = false;
                report(0, MainApp.getDt().c.getString(R.string.socket_server_error, e.getMessage()), "Inactive");
            }
        }
    }

    private void read(Peer peer) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(peer.socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                try {
                    // A line whose "from" is empty or missing, or that is not JSON, leaves ip
                    // unchanged; the line is still reported as received.
                    String from = new JsonParser().parse(line).getAsJsonObject().get("from").getAsString();
                    if (!TextUtils.isEmpty(from)) {
                        peer.ip = from;
                    }
                } catch (Exception e) {
                    // a packet without a sender keeps the socket's address
                }
                report(1, line, "Active");
            }
        } catch (IOException e) {
            // the peer is gone
        }
        // remove returns false when close has already cleared the list, so a shutdown neither
        // reports every client nor sends a peer list.
        if (peers.remove(peer) && running) {
            closeQuietly(peer.socket);
            report(0, MainApp.getDt().c.getString(R.string.socket_client_disconnected_from, peer.ip), "Active");
            sendPeerList();
        }
    }

    /** Names the client at that address, then tells everyone the peer list. */
    public void registerClient(String ip, String name) {
        for (Peer peer : peers) {
            // Every peer at that address gets the name, so two clients sending the same "from"
            // share it.
            if (peer.ip.equals(ip)) {
                peer.name = name;
            }
        }
        sendPeerList();
    }

    private void sendPeerList() {
        List<String> names = new ArrayList<>();
        for (Peer peer : peers) {
            // Clients that never registered are left out of the list.
            if (!peer.name.isEmpty()) {
                names.add(peer.name);
            }
        }
        // For peers named A and B the packet carries "A,B"; with none it carries an empty string.
        String list = TextUtils.join(",", names);
        send("*", DroidNet.packet("peerList", list));
        // The status text is "peerList" followed directly by the list, with no separator.
        report(0, "peerList" + list, "Active");
    }

    /** "*" sends to every client, otherwise to the client at that address. */
    public void send(String to, String packet) {
        send(to, "", packet);
    }

    /** As above, skipping the client at exceptPeer ("" skips none). */
    public void send(final String to, final String exceptPeer, final String packet) {
        for (final Peer peer : peers) {
            // A peer is skipped unless to is "*" or its own address, and the peer at exceptPeer is
            // skipped as well. With to "*" and exceptPeer set to the sender's address, everyone
            // except the sender gets the packet.
            if (!("*".equals(to) || peer.ip.equals(to)) || peer.ip.equals(exceptPeer)) {
                continue;
            }
            writer.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        OutputStream out = peer.socket.getOutputStream();
                        out.write((packet + "\n").getBytes(StandardCharsets.UTF_8));
                        out.flush();
                    } catch (IOException e) {
                        // Closing the socket makes that peer's read thread end, which removes the
                        // peer and sends the new peer list.
                        closeQuietly(peer.socket);
                    }
                }
            });
        }
    }

    /** Stops listening and drops every client; nothing happens when it is not running. */
    public synchronized void close() {
        // Cleared first, so the accept and read threads that fail below see it and stay silent.
        running = false;
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                // already closed
            }
            serverSocket = null;
        }
        for (Peer peer : peers) {
            closeQuietly(peer.socket);
        }
        // The writer is not shut down, so the same instance can be started again.
        peers.clear();
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void report(final int type, final String message, final String clientStatus) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSocketMessage(type, message, clientStatus);
                }
            }
        });
    }
}
