/*
 * Keeps one TCP client connection between start and close and exchanges newline-terminated packets
 * over it. Each start builds a fresh Connection with its own socket, worker thread and flags.
 * Background threads keep using the Connection they were given, so threads of a replaced
 * connection never touch the new one. Call connect to store the address, then onSocketMessage,
 * then start; register and send both go through send.
 */
package base.library.droidTool.dtlib;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import base.library.droidTool.activities.MainApp;
import britevo.response.savethechildren.bangladesh.R;

/**
 * The device-to-device socket client: one TCP connection to the server, one JSON packet per
 * line. Connecting and writing run in order on one worker thread, so a packet sent right after
 * start goes out once connected. Messages reach the listener on the main thread: type 1 is a
 * received packet, type 0 a status text.
 */
public class SocketClient {

    public interface ISocketClientMessage {
        void onSocketMessage(int type, String lastMessage, String clientStatus);
    }

    private String host;
    private int port;
    private ISocketClientMessage listener;
    private Connection connection;

    /**
     * open is true only between a successful connect and the first drop; closed marks a deliberate
     * close so that its failures stay silent.
     */
    private class Connection {
        final ExecutorService worker = Executors.newSingleThreadExecutor();
        final Socket socket = new Socket();
        volatile boolean open;
        volatile boolean closed;
    }

    /** Keeps the address; connecting starts with start. */
    public void connect(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void onSocketMessage(ISocketClientMessage listener) {
        this.listener = listener;
    }

    public synchronized boolean isConnected() {
        return connection != null && connection.open;
    }

    public synchronized void start() {
        // Any earlier connection is closed first, so only one is ever live.
        close();
        final Connection c = new Connection();
        // Host and port are copied now, so a later connect call does not change an attempt that is
        // already queued.
        final String host = this.host;
        final int port = this.port;
        connection = c;
        c.worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks for up to 5000 ms; a timeout is an IOException and is handled below.
                    c.socket.connect(new InetSocketAddress(host, port), 5000);
                    c.open = true;
                    report(0, "Client Connected at Port " + port, "Active");
                    // Reading gets its own thread because readLine blocks; if it ran on the
                    // worker, queued writes would never run.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            read(c);
                        }
                    }).start();
                } catch (IOException e) {
                    // After close the socket was shut on purpose, so no failure message is shown.
                    if (!c.closed) {
                        report(0, MainApp.getDt().c.getString(R.string.socket_could_not_connect, host, port), "Inactive");
                    }
                    drop(c);
                }
            }
        });
    }

    private void read(Connection c) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // readLine returns null when the server ends the stream; blank lines are skipped and
            // every other line is passed on as one packet.
            while ((line = in.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    report(1, line, "Active");
                }
            }
        } catch (IOException e) {
            // the connection is gone
        }
        if (!c.closed) {
            report(0, MainApp.getDt().gStr(R.string.socket_disconnected_from_server), "Inactive");
        }
        // Reached both on a clean end and on an error. drop may already have run from close, which
        // does no harm, since closing a socket or shutting down an executor a second time does
        // nothing.
        drop(c);
    }

    /** Writes one packet; nothing happens when there is no connection. */
    public synchronized void send(final String packet) {
        final Connection c = connection;
        if (c == null) {
            return;
        }
        try {
            c.worker.execute(new Runnable() {
                @Override
                public void run() {
                    // Packets queued before a failed connect are discarded here.
                    if (!c.open) {
                        return;
                    }
                    try {
                        OutputStream out = c.socket.getOutputStream();
                        out.write((packet + "\n").getBytes(StandardCharsets.UTF_8));
                        out.flush();
                    } catch (IOException e) {
                        // A failed write ends the connection; closing the socket makes the blocked
                        // read throw, so the read thread then reports the disconnect.
                        drop(c);
                    }
                }
            });
        } catch (Exception e) {
            // the connection was just closed
        }
    }

    /** Tells the server this device's user name. */
    public void register(String name) {
        send(DroidNet.packet("register", name));
    }

    /** Ends the connection quietly; nothing happens when there is none. */
    public synchronized void close() {
        if (connection == null) {
            return;
        }
        connection.closed = true;
        drop(connection);
        connection = null;
    }

    private void drop(Connection c) {
        c.open = false;
        try {
            c.socket.close();
        } catch (IOException e) {
            // already closed
        }
        // Tasks already queued still run, but each finds open false and returns; later execute
        // calls are rejected.
        c.worker.shutdown();
    }

    private void report(final int type, final String message, final String clientStatus) {
        // The listener is read on the main thread at delivery, so a listener replaced in the
        // meantime gets the message.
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
