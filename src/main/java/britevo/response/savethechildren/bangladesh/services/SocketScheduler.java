/*
 * Started service that checks the socket link every five seconds and shows the result as one of
 * four icons. onStartCommand builds the DroidTool and runs the check at once, and the check then
 * reposts itself on the main-thread Handler until onDestroy removes it. An empty "ServerIP"
 * preference shows None. The value "Server" selects the server socket, which is reconnected or
 * closed depending on network state. Any other value is treated as a host: PingDirector pings it
 * off the main thread, and its result decides whether the client socket connects. Both icons are
 * looked up in dt.global under "SocketIcon1" and "SocketIcon2".
 */
package britevo.response.savethechildren.bangladesh.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import base.library.droidTool.DroidTool;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.settings.SocketHelper;

public class SocketScheduler extends Service {
    /**
     * Milliseconds between checks, counted from the end of one run, because the repost is the last
     * step of each run.
     */
    private static final int connectionCheckInterval = 5000;
    DroidTool dt;
    /**
     * Built with no Looper argument, so it binds to the thread that creates the service, which for
     * a Service is the main thread. The task therefore runs where it may touch views.
     */
    Handler connectionCheckHandler = new Handler();
    Runnable connectionCheckHandlerTask = new Runnable() {
        @Override
        public void run() {
            // dt is assigned only in onStartCommand, so this task must not run before the first
            // start command.
            if (!dt.pref.getString("ServerIP").isEmpty()) {
                // The literal "Server", compared case-insensitively, picks server mode; anything
                // else falls through to the ping path as a host address.
                if (dt.pref.getString("ServerIP").equalsIgnoreCase("Server")) {
                    boolean isSocketConnected = dt.droidNet.socketServer.isConnected();
                    if (dt.droidNet.hasConnection()) {
                        if (!isSocketConnected) {
                            SocketHelper.getInstance(dt).connect("Server");
                            // The icon shows Disconnected right after the connect request; a later
                            // tick shows Server once isConnected reports true.
                            setSocketIndicator(ConnectionType.Disconnected);
                        } else {
                            setSocketIndicator(ConnectionType.Server);
                        }
                    } else {
                        // Without network the server socket is closed, and the shared socket
                        // status fields record why, so other readers of dt.droidNet.socket see it
                        // as inactive.
                        dt.droidNet.socketServer.close();
                        dt.droidNet.socket.connectionType = "Server";
                        dt.droidNet.socket.status = "Inactive";
                        dt.droidNet.socket.lastMessage = "Internet Disconnected";
                        setSocketIndicator(ConnectionType.Disconnected);
                    }
                } else {
                    new PingDirector().execute();
                }
            } else {
                setSocketIndicator(ConnectionType.None);
            }

            // No branch above returns early, and setSocketIndicator catches its own exceptions, so
            // every run reaches this repost and the chain keeps going.
            connectionCheckHandler.postDelayed(connectionCheckHandlerTask, connectionCheckInterval);
        }
    };

    /**
     * The declaration order matters: a constant's position indexes resId.
     */
    private enum ConnectionType {
        None,
        Disconnected,
        Server,
        Client
    }

    /**
     * Same order as ConnectionType: None, Disconnected, Server, Client.
     */
    private int[] resId = new int[]{
            R.drawable.connect_none,
            R.drawable.disconnect,
            R.drawable.connect_server,
            R.drawable.connect

    };

    public void setSocketIndicator(ConnectionType connectionType) {
        try {
            // Any failure here, such as a cast error or a null view, is caught below and only
            // printed, so the check loop goes on. If the first icon fails, the second is left
            // unchanged.
            ImageView v1 = (ImageView) dt.global.get("SocketIcon1");
            MenuItem v2 = (MenuItem) dt.global.get("SocketIcon2");

            // Gives the constant's position, for example Server gives 2 and so resId[2].
            int val = Arrays.asList(ConnectionType.values()).indexOf(connectionType);

            v1.setImageResource(resId[val]);
            v2.setIcon(resId[val]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        dt = new DroidTool(this);

        // Runs the first check at once. Every start command calls this, so a pending check is
        // dropped first and only one self-posting chain runs.
        connectionCheckHandler.removeCallbacks(connectionCheckHandlerTask);
        connectionCheckHandlerTask.run();

        Toast.makeText(this, dt.gStr(R.string.socket_application_service_started), Toast.LENGTH_LONG).show();

        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // then runs again and restarts the chain.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this removal the task would keep reposting itself after the service is
        // destroyed.
        connectionCheckHandler.removeCallbacks(connectionCheckHandlerTask);

        Toast.makeText(this, dt.gStr(R.string.socket_application_service_destroyed), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        System.out.println("onTaskRemoved called");
        super.onTaskRemoved(rootIntent);

        // Stop service when the app's task is removed
        this.stopSelf();
    }

    /**
     * Inner, non-static class, so it uses the enclosing service's dt and setSocketIndicator.
     */
    public class PingDirector extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            // Starts false, so an empty address or an IOException both report "false".
            boolean reachable = false;
            try {
                if (!TextUtils.isEmpty(dt.pref.getString("ServerIP"))) {
                    // Waits at most 1500 ms for the host to answer.
                    reachable = InetAddress.getByName(dt.pref.getString("ServerIP"))
                            .isReachable(1500);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The boolean travels to onPostExecute as the text "true" or "false".
            return String.valueOf(reachable);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread. A live client connection is kept and shown as Client even
            // when the ping failed; a reachable host without a connection gets a connect request.
            if (result.equals("true") || dt.droidNet.socketClient.isConnected()) {
                if (!dt.droidNet.socketClient.isConnected()) {
                    SocketHelper.getInstance(dt).connect("Client");
                    setSocketIndicator(ConnectionType.Disconnected);
                } else {
                    setSocketIndicator(ConnectionType.Client);
                }
            } else {
                // An unreachable host with no connection still triggers a client connect
                // attempt, and the indicator stays Disconnected.
                SocketHelper.getInstance(dt).connect("Client");
                setSocketIndicator(ConnectionType.Disconnected);
            }
        }
    }
}
