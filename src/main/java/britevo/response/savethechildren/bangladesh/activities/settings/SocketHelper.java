/*
 * Runs this device as either the socket server or a client on port 3003, decodes incoming JSON
 * packets by their command word, and turns them into local database work or text for two
 * listeners. connect picks the role, closes the opposite one and installs a callback that maps the
 * command string to a number and dispatches on it. onGetRequest loads a record with its detail
 * lists and sends it back as "remoteDBOnGet". onRemoteUpdate inserts or updates such a record by
 * UUID and rebuilds its detail rows. Both listeners are plain fields, and the text of each
 * processed message is also kept in dt.droidNet.socket.lastMessage.
 */
package britevo.response.savethechildren.bangladesh.activities.settings;

import android.database.DatabaseUtils;
import android.os.Handler;
import android.text.TextUtils;

import base.library.droidTool.DroidTool;
import base.library.droidTool.dtlib.Dynamic;
import base.library.droidTool.dtlib.SocketClient;
import base.library.droidTool.dtlib.SocketServer;
import base.library.droidTool.model.RequestPacket;
import base.library.droidTool.model.SocketPacket;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.Arrays;
import java.util.List;

public class SocketHelper {

    /**
     * Built with no Looper argument, so it posts to the thread that constructed this helper, and
     * registerClient's Runnable runs there rather than on the socket callback's thread.
     */
    private Handler messageHandler = new Handler();
    /**
     * Shared instance handed out by getInstance; the constructor is public, so other instances can
     * still be made directly.
     */
    private static SocketHelper socketHelper;
    /**
     * Gets decoded content tagged with a MessageType; while it is null every notification is
     * skipped.
     */
    public onSocketMessageReceive onSocketMessageReceive = null;
    DroidTool dt;

    /**
     * Creates the shared instance on the first call only; later calls ignore their dt argument and
     * return that first instance.
     */
    public static SocketHelper getInstance(DroidTool dt) {
        if (socketHelper == null)
            socketHelper = new SocketHelper(dt);
        return socketHelper;
    }

    public SocketHelper(DroidTool dt) {
        this.dt = dt;
    }


    public void setSocketMessageListener(SocketHelper.onSocketMessageReceive onSocketMessageReceive) {
        this.onSocketMessageReceive = onSocketMessageReceive;
    }

    /**
     * Asks only the side named by connectionType, compared without regard to case; any other value
     * gives false.
     */
    public boolean isConnected() {

        boolean isConnected = false;

        if (dt.droidNet.socket.connectionType.equalsIgnoreCase("Server")) {
            isConnected = dt.droidNet.socketServer.isConnected();
        } else if (dt.droidNet.socket.connectionType.equalsIgnoreCase("Client")) {
            isConnected = dt.droidNet.socketClient.isConnected();
        }
        return isConnected;

    }

    /**
     * Server: closes a running client, and binds 3003 only when no server is connected yet; a
     * running server is left as is. Client: closes any server, then connects only when a ServerIP
     * preference is set. An unknown role string starts nothing but still refreshes hostName and
     * myIP at the end.
     */
    public void connect(String connectionType) {

        switch (connectionType) {
            case "Server":
                if (dt.droidNet.socketClient.isConnected()) {
                    dt.droidNet.socketClient.close();
                }
                if (!dt.droidNet.socketServer.isConnected()) {
                    dt.droidNet.socketServer.connect(3003);
                    dt.droidNet.socketServer.onSocketMessage(new SocketServer.ISocketServerMessage() {

                        @Override
                        public void onSocketMessage(int type, String lastMessage, String clientStatus) {

                            String data = "";

                            // Type 1 carries a packet to decode. Every other type is status text,
                            // passed unchanged to iSocketActivity and lastMessage.
                            if (type == 1) {

                                SocketPacket socketPacket = getSocketPacketFromJsonStr(lastMessage);

                                // Packets with no command skip dispatch, so data stays empty and
                                // that empty string is what iSocketActivity and lastMessage
                                // receive.
                                if (!TextUtils.isEmpty(socketPacket.command)) {

                                    String command = socketPacket.command;

                                    int commandType = 0;

                                    // Server-side numbering: msg 0, register 1, remoteDB 2, get 3,
                                    // peerList 4. Anything else becomes -1, matches no branch
                                    // below and leaves data empty.
                                    switch (command) {
                                        case "msg":
                                            commandType = 0;
                                            break;
                                        case "register":
                                            commandType = 1;
                                            break;
                                        case "remoteDB":
                                            commandType = 2;
                                            break;
                                        case "get":
                                            commandType = 3;
                                            break;
                                        case "peerList":
                                            commandType = 4;
                                            break;
                                        default:
                                            commandType = -1;
                                    }

                                    if (commandType == 0) {

                                        data = socketPacket.data.toString();

                                        if (onSocketMessageReceive != null) {
                                            onSocketMessageReceive.onMessageReceived(MessageType.Text, data);
                                        }

                                    } else if (commandType == 1) {

                                        // Pairs the sender's from value with the name carried in
                                        // data; a name N sent from S is then shown as the Text "N
                                        // is registered on S".
                                        dt.droidNet.socketServer.registerClient(socketPacket.from, socketPacket.data.toString());

                                        data = socketPacket.data.toString() + " is registered on " + socketPacket.from;

                                        if (onSocketMessageReceive != null) {
                                            onSocketMessageReceive.onMessageReceived(MessageType.Text, data);
                                        }

                                    } else if (commandType == 2) {

                                        data = onRemoteUpdate(socketPacket);

                                        if (onSocketMessageReceive != null) {
                                            onSocketMessageReceive.onMessageReceived(MessageType.DataTransfer, data);
                                        }

                                    } else if (commandType == 3) {
                                        // A get request notifies the Text listener only from
                                        // inside onGetRequest; the summary it returns reaches
                                        // iSocketActivity and lastMessage but is not sent as a
                                        // MessageType here.
                                        data = onGetRequest(socketPacket);
                                    } else if (commandType == 4) {
                                        // The command word stays in front of the peer text, for
                                        // example data "[a, b]" becomes "peerList[a, b]".
                                        data = "peerList" + socketPacket.data.toString();

                                        if (onSocketMessageReceive != null) {
                                            onSocketMessageReceive.onMessageReceived(MessageType.Peer, data);
                                        }
                                    }

                                }

                                if (iSocketActivity != null) {
                                    iSocketActivity.onSocketActivityMessage(type, data, clientStatus);
                                }
                                // For type 1 this stores the processed summary, not the raw JSON.
                                dt.droidNet.socket.lastMessage = data;

                            } else {
                                if (iSocketActivity != null) {
                                    iSocketActivity.onSocketActivityMessage(type, lastMessage, clientStatus);
                                }
                                dt.droidNet.socket.lastMessage = lastMessage;
                            }
                        }
                    });
                    dt.droidNet.socketServer.start();
                    dt.droidNet.socket.connectionType = "Server";
                    dt.droidNet.socket.status = "Active";
                } else {
                    // Reports with type 0 and status "Active" instead of restarting, so a repeated
                    // Server call keeps the existing server and its callback.
                    if (iSocketActivity != null) {
                        iSocketActivity.onSocketActivityMessage(0, "Server Already Running on Port " + dt.droidNet.socketServer.SERVER_PORT, "Active");
                    }
                }


                break;
            case "Client":

                if (dt.droidNet.socketServer.isConnected()) {
                    dt.droidNet.socketServer.close();
                }

                // With no saved ServerIP nothing is started, and connectionType and status keep
                // their previous values.
                if (!dt.pref.getString("ServerIP").isEmpty()) {

                    // An open client is closed first so the new connection and its callback
                    // replace it.
                    if (dt.droidNet.socketClient.isConnected()) {
                        dt.droidNet.socketClient.close();
                    }

                    dt.droidNet.socketClient.connect(dt.pref.getString("ServerIP"), 3003);
                    dt.droidNet.socketClient.onSocketMessage(new SocketClient.ISocketClientMessage() {
                        @Override
                        public void onSocketMessage(int type, String lastMessage, String clientStatus) {

                            String data = "";

                            if (type == 1) {

                                SocketPacket socketPacket = getSocketPacketFromJsonStr(lastMessage);

                                if (!TextUtils.isEmpty(socketPacket.command)) {

                                    String command = socketPacket.command;
                                    int commandType = 0;

                                    // Client numbering differs from the server's: peerList is 1,
                                    // and remoteDBOnGet (3), the server's answer to a get, is
                                    // handled exactly like remoteDB (2).
                                    switch (command) {
                                        case "msg":
                                            commandType = 0;
                                            break;
                                        case "peerList":
                                            commandType = 1;
                                            break;
                                        case "remoteDB":
                                            commandType = 2;
                                            break;
                                        case "remoteDBOnGet":
                                            commandType = 3;
                                            break;
                                        default:
                                            commandType = -1;
                                    }


                                    if (commandType == 0) {

                                        data = socketPacket.data.toString();

                                        if (onSocketMessageReceive != null) {
                                            onSocketMessageReceive.onMessageReceived(MessageType.Text, data);
                                        }

                                    } else if (commandType == 1) {

                                        data = "peerList" + socketPacket.data.toString();

                                        if (onSocketMessageReceive != null) {
                                            onSocketMessageReceive.onMessageReceived(MessageType.Peer, data);
                                        }

                                    } else if (commandType == 2 || commandType == 3) {

                                        data = onRemoteUpdate(socketPacket);

                                        if (onSocketMessageReceive != null) {
                                            onSocketMessageReceive.onMessageReceived(MessageType.DataTransfer, data);
                                        }

                                    }
                                }

                                if (iSocketActivity != null) {
                                    iSocketActivity.onSocketActivityMessage(type, data, clientStatus);
                                }
                                dt.droidNet.socket.lastMessage = data;

                            } else {

                                if (iSocketActivity != null) {
                                    iSocketActivity.onSocketActivityMessage(type, lastMessage, clientStatus);
                                }

                                dt.droidNet.socket.lastMessage = lastMessage;

                                // The connection notice triggers self-registration with the first
                                // word of userFullName, e.g. "Field Worker" gives "Field"; the
                                // server's register branch then pairs that name with this client.
                                if (lastMessage.contains("Client Connected at Port")) {
                                    registerClient(dt.pref.getString("userFullName").split(" ")[0]);
                                }
                            }
                        }
                    });
                    dt.droidNet.socketClient.start();
                    // Set only once a client was started; isConnected reads connectionType to
                    // choose which side to ask.
                    dt.droidNet.socket.connectionType = "Client";
                    dt.droidNet.socket.status = "Active";


                }
                break;
        }

        // Runs for every role; a userFullName without spaces is used whole as hostName.
        dt.droidNet.socket.hostName = dt.pref.getString("userFullName").split(" ")[0];
        dt.droidNet.socket.myIP = dt.droidNet.getIP();
    }

    /**
     * Tags for onSocketMessageReceive: Text for messages, registrations and get notices, Peer for
     * peer lists, DataTransfer for database updates.
     */
    public enum MessageType {
        Connection,
        Peer,
        DataTransfer,
        Text
    }

    /**
     * Posts the register call to messageHandler instead of making it inside the socket callback
     * that triggers it.
     */
    public void registerClient(final String name) {

        messageHandler.post(new Runnable() {

            @Override
            public void run() {

                dt.droidNet.socketClient.register(name);

            }
        });

    }

    /**
     * Builds the lookup from the app's package name plus ".models" and the model name, then wraps
     * the result for the dt.dynamic repository calls.
     */
    private Dynamic.DynamicClass getDynamicClass(String modelName) {

        String classFullPath = dt.tools.getClassFullPath(dt.c.getPackageName() + ".models", modelName);
        return dt.dynamic.getDynamicClass(classFullPath, null);

    }

    /**
     * Answers a peer's "get": decodes a RequestPacket from data, loads the first matching record
     * with its detail lists and, on the server, sends it back as remoteDBOnGet followed by a msg
     * notice. Returns a summary for the UI. An empty ModelName returns an empty string and sends
     * nothing.
     */
    public String onGetRequest(SocketPacket socketPacket) {

        String mesg = "";

        RequestPacket requestPacket = getRequestPacketFromJsonStr(socketPacket.data);

        if (!TextUtils.isEmpty(requestPacket.ModelName)) {

            Dynamic.DynamicClass dynamicClass = getDynamicClass(requestPacket.ModelName);
            String primaryKey = dt.dynamic.getRepository(dynamicClass).getPrimaryKey();
            String fromPeer = socketPacket.from;

            if (onSocketMessageReceive != null) {

                onSocketMessageReceive.onMessageReceived(MessageType.Text, requestPacket.ModelName + " Data Request from " + socketPacket.from);
            }

            // The query is this side's own, with the peer's WhereArgs (the member's BenId and, when
            // sent, a date) as its parameters; a dated record comes newest first.
            String table = dynamicClass.clazz.getSimpleName();
            // SessionInfo rows are found through SessionMemberInfo, because the member's BenId is
            // on that join table; every other table filters its own BenId column.
            boolean session = table.equals("SessionInfo");
            String dateColumn = session ? "SessionInfo.SessionDate" : table + "Date";
            // For Distribution with two WhereArgs this gives " where BenId = ?  And
            // DistributionDate = ?  order by date(DistributionDate) desc limit 1 "; with one arg
            // the date clause is dropped. Only SessionInfo, Distribution and Discharge are limited
            // to the newest row.
            String where = (session ? " Inner Join SessionMemberInfo on SessionInfo.RecordId = SessionMemberInfo.RecordId where SessionMemberInfo.BenId = ? " : " where BenId = ? ")
                    + (requestPacket.WhereArgs != null && requestPacket.WhereArgs.length > 1 ? " And " + dateColumn + " = ? " : "")
                    + (session || table.equals("Distribution") || table.equals("Discharge") ? " order by date(" + dateColumn + ") desc limit 1 " : "");

            // Selects only table.* so the SessionInfo join adds no SessionMemberInfo columns to
            // the loaded objects.
            Object[] modelObjects = (Object[]) dt.dynamic.repository(dynamicClass, table + ".*", where, requestPacket.WhereArgs);

            if (modelObjects != null) {

                if (modelObjects.length > 0) {

                    // The record to send, and each detail object below, is given Status 1 before
                    // it is serialised.
                    dt.dynamic.setField(modelObjects[0], "Status", 1);
                    String primaryKeyValue = dt.dynamic.getFieldValue(modelObjects[0], primaryKey);

                    // Each field name returned for "List" names a detail model; its rows are
                    // loaded by the parent's primary key value and attached under that same field
                    // name.
                    List<String> modelListCol = dt.dynamic.getFieldList(modelObjects[0], "List");

                    for (int i = 0; i < modelListCol.size(); i++) {

                        Dynamic.DynamicClass detailDynamicClass = getDynamicClass(modelListCol.get(i));

                        Object[] detailObjects = (Object[]) dt.dynamic.repository(detailDynamicClass, " where " + primaryKey + " = " + DatabaseUtils.sqlEscapeString(primaryKeyValue));

                        if (detailObjects != null && detailObjects.length > 0) {

                            for (Object detailObject : detailObjects) {

                                dt.dynamic.setField(detailObject, "Status", 1);
                            }

                            // Only non-empty detail sets are attached, so a detail field with no
                            // rows keeps what the loaded object already held.
                            dt.dynamic.setField(modelObjects[0], modelListCol.get(i), Arrays.asList(detailObjects));
                        }
                    }

                    // Only the server pushes the record; a client still returns the "sent" summary
                    // without sending anything.
                    if (dt.droidNet.socket.connectionType.equalsIgnoreCase("Server")) {

                        SocketServer socketServer = SocketServer.getInstance();

                        String sendPacket = getPacket("remoteDBOnGet", dt.droidNet.getIP(), modelObjects[0]);

                        socketServer.send(fromPeer, "", sendPacket);

                        replyPeerOnRequest(fromPeer, requestPacket.ModelName + " data Found");
                    }

                    mesg = "Model object sent to " + fromPeer + "!";

                } else {

                    // A null result and an empty result both tell the peer "data not found"; only
                    // the local summary differs.
                    mesg = "No data to send to " + fromPeer + "!";
                    replyPeerOnRequest(fromPeer, requestPacket.ModelName + " data not found");
                }
            } else {

                mesg = "Data could not send to " + fromPeer + "!";
                replyPeerOnRequest(fromPeer, requestPacket.ModelName + " data not found");
            }
        }

        return mesg;
    }

    /**
     * Sends a msg packet to one peer through the server singleton; the " on remoteDBOnGet" suffix
     * marks it as the answer to a get, and the receiving client shows it as Text.
     */
    private void replyPeerOnRequest(String fromPeer, String mesg) {

        SocketServer socketServer = SocketServer.getInstance();

        String sendPacket = getPacket("msg", dt.droidNet.getIP(), mesg + " on remoteDBOnGet");

        socketServer.send(fromPeer, sendPacket);
    }

    /**
     * Stores a record pushed by a peer: re-serialises data to JSON, matches it to local rows by
     * UUID, adds it when no local key is found and updates it otherwise, then replaces each detail
     * list under the parent's key. A server then relays the result to all peers. Returns a
     * summary, or an empty string when data is missing or not an object or the UUID lookup gives
     * null.
     */
    private String onRemoteUpdate(SocketPacket socketPacket) {

        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();

        builder.setDateFormat("dd-MMM-yyyy");

        Gson gson = builder.create();

        String msg = "";
        String data = "";

        JsonObject jobParent = null;

        if (socketPacket.data != null) {
            try {

                JsonElement jELine = gson.toJsonTree(socketPacket.data);
                jobParent = jELine.getAsJsonObject();

                data = jobParent.toString();

                // The offset form is removed first: removing "T00:00:00" first would leave
                // "+06:00" behind in each date text.
                data = data.replace("T00:00:00+06:00", "");
                data = data.replace("T00:00:00", "");

            } catch (Exception ex) {

                ex.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(data)) {

            Dynamic.DynamicClass dynamicClass = getDynamicClass(socketPacket.model);

            Object modelParent = gson.fromJson(data, dynamicClass.clazz);

            List<String> modelListCol = dt.dynamic.getFieldList(modelParent, "List");

            // UUID is read from the JSON, not from the parsed model, and is what matches the
            // incoming record to a local row.
            String UUID = jobParent.get("UUID").getAsString();

            Object[] modelObjects = (Object[]) dt.dynamic.repository(dynamicClass, " where UUID = " + DatabaseUtils.sqlEscapeString(UUID));

            if (modelObjects != null) {

                String primaryKey = dt.dynamic.getRepository(dynamicClass).getPrimaryKey();
                String primaryKeyValue = "";

                if (modelObjects.length > 0) {

                    primaryKeyValue = dt.dynamic.getFieldValue(modelObjects[0], primaryKey);
                }

                // An empty key means no local row was found; the add call returns the new key,
                // which the detail rows below are stamped with.
                if (primaryKeyValue.isEmpty()) {

                    primaryKeyValue = (String) dt.dynamic.repository(data, dynamicClass, Dynamic.dbOperation.add, modelListCol.toArray(new String[0]), "UUID", UUID);

                } else {

                    dt.dynamic.repository(data, dynamicClass, Dynamic.dbOperation.update, modelListCol.toArray(new String[0]), primaryKey + " = ? ", primaryKeyValue);
                }

                for (int i = 0; i < modelListCol.size(); i++) {

                    Dynamic.DynamicClass detailDynamicClass = getDynamicClass(modelListCol.get(i));
                    JsonArray jarDetails = jobParent.get(modelListCol.get(i)) instanceof JsonArray ? jobParent.getAsJsonArray(modelListCol.get(i)) : null;

                    // Old detail rows are deleted first so the incoming list fully replaces them;
                    // a missing or non-array field leaves this parent with no detail rows.
                    dt.dynamic.repository(null, detailDynamicClass, Dynamic.dbOperation.delete, null, primaryKey + " = " + primaryKeyValue);

                    for (int j = 0; jarDetails != null && j < jarDetails.size(); j++) {

                        JsonElement jDetailLine = jarDetails.get(j);
                        JsonObject jobDetail = jDetailLine.getAsJsonObject();
                        // Each detail is stamped with the parent's key before insert, e.g. key
                        // value 12 sets the primaryKey field to 12 on every row.
                        jobDetail.addProperty(primaryKey, primaryKeyValue);

                        dt.dynamic.repository(jDetailLine.toString(), detailDynamicClass, Dynamic.dbOperation.add, null);
                    }

                }

                // A server forwards to "*" along with the sender; for remoteDBOnGet it forwards
                // the local row loaded before the add or update, otherwise the incoming model.
                if (dt.droidNet.socket.connectionType.equalsIgnoreCase("Server")) {

                    if (socketPacket.command.equals("remoteDBOnGet")) {

                        dt.droidNet.socket.remoteUpdateByServer("*", socketPacket.from, modelObjects[0]);

                    } else {
                        dt.droidNet.socket.remoteUpdateByServer("*", socketPacket.from, modelParent);
                    }

                }

                msg = socketPacket.model + " is updated by " + socketPacket.from;

            }

        }

        return msg;
    }

    /**
     * Parses one packet. Malformed JSON returns a freshly constructed SocketPacket, whose command
     * the callers check with TextUtils.isEmpty before dispatching.
     */
    public SocketPacket getSocketPacketFromJsonStr(String json) {

        SocketPacket socketPacket = new SocketPacket();
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();

        try {
            socketPacket = gson.fromJson(parser.parse(json), SocketPacket.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return socketPacket;

    }

    /**
     * Round-trips the packet's data object through JSON to get a typed RequestPacket, stripping
     * the same time suffixes as onRemoteUpdate; a syntax error returns a new RequestPacket.
     */
    public RequestPacket getRequestPacketFromJsonStr(Object objReq) {

        RequestPacket requestPacket = new RequestPacket();

        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();

        builder.setDateFormat("dd-MMM-yyyy");

        Gson myGson = builder.create();
        String data = "";

        try {

            JsonElement jELine = myGson.toJsonTree(objReq);
            JsonObject jobParent = jELine.getAsJsonObject();
            data = jobParent.toString();

            data = data.replace("T00:00:00+06:00", "");
            data = data.replace("T00:00:00", "");

            requestPacket = myGson.fromJson(data, RequestPacket.class);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return requestPacket;

    }

    /**
     * model is set to data's simple class name, so a text reply is tagged "String" and a record by
     * its class, which onRemoteUpdate resolves again with getDynamicClass.
     */
    protected String getPacket(String command, String ip, Object data) {

        SocketPacket socketPacket = new SocketPacket();

        socketPacket.command = command;
        socketPacket.from = ip;
        socketPacket.model = data.getClass().getSimpleName();
        socketPacket.data = data;


        Gson gson = new Gson();
        return gson.toJson(socketPacket);

    }

    /**
     * This listener gets every raw status and processed message from both roles; set it before
     * connect to see the first events.
     */
    public void onSocketActivityMessage(ISocketActivity iSocketActivity) {

        this.iSocketActivity = iSocketActivity;

    }

    ISocketActivity iSocketActivity;

    /**
     * Gets the socket's type code, the processed text or raw status, and the status string passed
     * with it.
     */
    public interface ISocketActivity {

        public void onSocketActivityMessage(int type, String message, String status);
    }

    /**
     * Receives content tagged with a MessageType, from the dispatch branches and from
     * onGetRequest.
     */
    public interface onSocketMessageReceive {

        public void onMessageReceived(MessageType messageType, String mesg);
    }

}
