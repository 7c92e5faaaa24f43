/*
 * Stand-in for the programme's web server (Constants.BASE_URL), which cannot be had here: a small
 * com.sun.net.httpserver program answering the calls the app makes under "api/<Name>" with the
 * envelope {"IsSuccess", "Message", "Data"}. It checks logins against the seed users of seed.json
 * (beside this file), answers geo, centre, camp, block, update and target data from that file,
 * stores each synced record in memory keyed by its UUID with a ServerRecordId, and returns the
 * stored records on fetch, filtered by the request's geo codes (or its UserId) and paged by
 * Limit/Offset. The app keeps its BASE_URL and reaches this server through the JVM's proxy
 * settings (http.proxyHost=127.0.0.1, http.proxyPort=<port>).
 */
package webserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebServer {

    private static final String[] GEO_KEYS = {"DistrictCode", "UpazilaCode", "UnionCode", "VillageCode", "CenterId"};

    private final HttpServer server;
    private final JsonObject seed;
    /** Stored records: api name, then UUID (or "#" + ServerRecordId when a row has none). */
    private final Map<String, Map<String, JsonObject>> records = new HashMap<>();
    private long lastServerRecordId;

    /** Arguments: port (default 8085), seed file (default stubs/server/seed.json). */
    public static void main(String[] args) throws IOException {
        WebServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085,
                args.length > 1 ? args[1] : "stubs/server/seed.json");
        System.out.println("Web server stand-in listening on 127.0.0.1:" + s.port());
    }

    /** Port 0 takes a free port. */
    public static WebServer start(int port, String seedFile) throws IOException {
        return new WebServer(port, seedFile);
    }

    private WebServer(int port, String seedFile) throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject answer;
        try {
            String path = exchange.getRequestURI().getPath();
            JsonObject body = null;
            if ("POST".equals(exchange.getRequestMethod())) {
                JsonElement e = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            synchronized (this) {
                answer = answer(path.substring(path.lastIndexOf('/') + 1), query(exchange.getRequestURI().getRawQuery()), body);
            }
        } catch (RuntimeException e) {
            code = 400;
            answer = envelope(false, String.valueOf(e), null);
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String name, Map<String, String> query, JsonObject body) {
        switch (name) {
            case "Login":
                for (JsonElement user : seed.getAsJsonArray("Users")) {
                    JsonObject u = user.getAsJsonObject();
                    if (u.get("UserName").equals(body.get("UserName")) && u.get("Password").equals(body.get("Password"))) {
                        JsonObject data = new JsonObject();
                        data.add("UserInfo", u);
                        return envelope(true, "Success", data);
                    }
                }
                return envelope(false, "Wrong user name or password", null);
            case "UserGeo":
            case "BlockInfo":
            case "AppUpdate":
                return envelope(true, "Success", seed.get(name));
            case "TargetAchievement":
                return envelope(true, "Success", targets(body));
            case "DataVerification":
                JsonArray open = new JsonArray();
                for (JsonElement op : seed.getAsJsonArray("DataVerification")) {
                    if (op.getAsJsonObject().get("OperationStatus").getAsInt() == 0) {
                        open.add(op);
                    }
                }
                return envelope(true, "Success", open);
            case "OperationIds":
                for (JsonElement id : body.getAsJsonArray("OperationId")) {
                    for (JsonElement op : seed.getAsJsonArray("DataVerification")) {
                        if (op.getAsJsonObject().get("OperationId").equals(id)) {
                            op.getAsJsonObject().addProperty("OperationStatus", 1);
                        }
                    }
                }
                return envelope(true, "Success", null);
            case "VerificationDataFetch":
                JsonObject row = table(body.get("TableName").getAsString()).get(body.get("UUID").getAsString());
                return row == null ? envelope(false, "Not found", null) : envelope(true, "Success", forDevice(row));
            default:
                return body != null ? store(name, body) : envelope(true, "Success", list(name, query));
        }
    }

    /** A synced row: kept under its UUID; a known UUID keeps its ServerRecordId and is replaced. */
    private JsonObject store(String name, JsonObject row) {
        Map<String, JsonObject> table = table(name);
        String uuid = text(row, "UUID");
        JsonObject old = uuid.isEmpty() ? null : table.get(uuid);
        long id = old != null ? old.get("ServerRecordId").getAsLong() : ++lastServerRecordId;
        row.addProperty("ServerRecordId", id);
        table.put(uuid.isEmpty() ? "#" + id : uuid, row);
        JsonObject ack = new JsonObject();
        ack.addProperty("UUID", uuid);
        ack.addProperty("ServerRecordId", id);
        return envelope(true, "Success", ack);
    }

    /** Stored rows matching the given geo codes ("" and "0" match all), or else the UserId. */
    private JsonArray list(String name, Map<String, String> query) {
        String[] keys = {"UserId"};
        for (String key : GEO_KEYS) {
            if (given(query.get(key))) {
                keys = GEO_KEYS;
            }
        }
        int limit = given(query.get("Limit")) ? Integer.parseInt(query.get("Limit")) : Integer.MAX_VALUE;
        int offset = given(query.get("Offset")) ? Integer.parseInt(query.get("Offset")) : 0;
        JsonArray out = new JsonArray();
        int matched = 0;
        for (JsonObject row : table(name).values()) {
            if (!matches(row, query, keys) || matched++ < offset) {
                continue;
            }
            if (out.size() == limit) {
                break;
            }
            out.add(forDevice(row));
        }
        return out;
    }

    private static boolean matches(JsonObject row, Map<String, String> query, String[] keys) {
        for (String key : keys) {
            if (given(query.get(key)) && row.has(key) && !text(row, key).equals(query.get(key))) {
                return false;
            }
        }
        return true;
    }

    /** A copy as the device stores it: Status 1 and no local keys, on the row and its children. */
    private static JsonObject forDevice(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.remove("RecordId");
        copy.addProperty("Status", 1);
        for (Map.Entry<String, JsonElement> field : copy.entrySet()) {
            if (!field.getValue().isJsonArray()) {
                continue;
            }
            for (JsonElement child : field.getValue().getAsJsonArray()) {
                JsonObject c = child.getAsJsonObject();
                c.remove("RecordId");
                c.remove("RowId");
                if (c.has("Status")) {
                    c.addProperty("Status", 1);
                }
            }
        }
        return copy;
    }

    /** Seed targets of the asked Component whose Year-Month lies within FromDate..ToDate. */
    private JsonArray targets(JsonObject request) {
        String from = text(request, "FromDate"), to = text(request, "ToDate"), component = text(request, "Component");
        JsonArray out = new JsonArray();
        for (JsonElement t : seed.getAsJsonArray("TargetAchievement")) {
            JsonObject o = t.getAsJsonObject();
            String month = text(o, "Year") + "-" + text(o, "Month");
            if ((component.isEmpty() || component.equals(text(o, "Component")))
                    && (from.isEmpty() || month.compareTo(from.substring(0, 7)) >= 0)
                    && (to.isEmpty() || month.compareTo(to.substring(0, 7)) <= 0)) {
                out.add(o);
            }
        }
        return out;
    }

    private Map<String, JsonObject> table(String name) {
        return records.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static boolean given(String value) {
        return value != null && !value.isEmpty() && !value.equals("0");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return q;
    }

    private static JsonObject envelope(boolean success, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", success);
        o.addProperty("Message", message);
        o.add("Data", data);
        return o;
    }
}
