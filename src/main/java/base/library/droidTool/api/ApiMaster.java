/*
 * Every request, its bookkeeping and the sync counters run as tasks on one static single-thread
 * executor, shared by all instances, so they run one by one in submission order. The sync fields
 * need no locking because only worker tasks touch them. A sync batch relies on that order:
 * syncTable hands the rows to SyncDataHandler, SyncApiCallResponse queues the reset of the
 * counters, and each SyncApiCall row queued after it is counted until the batch total is reached.
 * Fetches show a progress before queueing and end in a broadcast, not a callback; sync instead
 * answers its own listener on the main thread.
 */
package base.library.droidTool.api;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.ApiCall;
import base.library.droidTool.dtlib.SweetAlert;
import base.library.droidTool.model.InternetDataUsages;
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.config.Constants;
import britevo.response.savethechildren.bangladesh.handlers.FetchPostHandler;
import britevo.response.savethechildren.bangladesh.handlers.SyncDataHandler;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The server traffic behind dt.api. Each call goes to Constants.BASE_URL + its api name through
 * OkHttp with Chuck's interceptor, so the HTTP inspector lists it: a call with a body is POSTed as
 * JSON, one without is a GET; both carry UserId and DeviceId. Calls run one at a time on a worker
 * thread. Fetched data is stored through FetchPostHandler and reported by the local "FetchData"
 * broadcast; a sync batch marks each acknowledged row Status = 1 with its ServerRecordId and is
 * reported by "SyncData". Both carry TableName (the api name), ItemName, IsSuccess and Message
 * (Success, Saved, Empty, Failure, NotSaved or Partial). Each answered call is logged in
 * InternetDataUsages with its byte count.
 */
public class ApiMaster {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Static, so calls from every DroidTool share one queue.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    public DroidTool dt;
    private final Gson gson = new Gson();
    /**
     * Built on first use inside call, on the worker thread.
     */
    private OkHttpClient client;

    /** The sync in progress: set when its batch starts, counted on the worker thread. */
    private String syncName, syncItemName;
    /** The item name syncTable was given for each api name, read when that batch starts. */
    private final Map<String, String> syncItemNames = new HashMap<>();
    /**
     * These fields are reset by each batch start and read only inside worker tasks.
     */
    private Repository[] syncRepos;
    private int syncCount, syncAnswered, syncSaved;

    public ApiMaster(DroidTool dt) {
        this.dt = dt;
    }

    /**
     * Downloads one record table, limit rows a page, into repos, which are emptied first. Refused
     * while notSyncCount of their rows are not on the server, as emptying would lose them.
     */
    public void fetch(long notSyncCount, final String apiName, final int limit, int itemNameRes, final GeoPacket geo, final Repository... repos) {
        final String itemName = dt.gStr(itemNameRes);
        // With unsynced rows it only warns, with no request, progress or broadcast.
        if (notSyncCount > 0) {
            dt.alert.showWarningWithOneButton(itemName + " " + dt.gStr(R.string.sync_first_text));
            return;
        }
        if (!started(apiName, itemName, dt.gStr(R.string.fetch_fetching_text))) {
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                String message = null;
                // Offsets step by limit until a message is set. With limit 100 and pages of 100,
                // 100 and 40 rows, the requests use offsets 0, 100 and 200, and the short third
                // page gives Success. A failure at offset 200 gives Partial; a failure at offset 0
                // gives Failure.
                for (int offset = 0; message == null; offset += limit) {
                    Map<String, String> query = new LinkedHashMap<>();
                    if (geo != null) {
                        query.put("DistrictCode", geo.getDistrictCode());
                        query.put("UpazilaCode", geo.getUpazilaCode());
                        query.put("UnionCode", geo.getUnionCode());
                        query.put("VillageCode", geo.getVillageCode());
                        query.put("CenterId", geo.getCenterId());
                    }
                    query.put("Limit", String.valueOf(limit));
                    query.put("Offset", String.valueOf(offset));
                    ApiResponse response = call(apiName, query, null);
                    // A null Data counts as an empty page; Data that is not a list fails the
                    // fetch.
                    if (!response.IsSuccess || response.Data != null && !(response.Data instanceof ArrayList)) {
                        message = offset == 0 ? "Failure" : "Partial";
                        break;
                    }
                    ArrayList page = response.Data == null ? new ArrayList() : (ArrayList) response.Data;
                    // Tables are emptied only after the first page has been answered, so a failed
                    // first request keeps the old rows.
                    if (offset == 0) {
                        clear(repos);
                    }
                    if (store(apiName, page) == 0) {
                        message = "NotSaved";
                    } else if (page.size() < limit) {
                        // Empty only when nothing came back at all: offset 0 with an empty page.
                        message = offset + page.size() == 0 ? "Empty" : "Success";
                    }
                }
                // Empty counts as success; Partial and NotSaved do not.
                broadcast("FetchData", apiName, itemName, message.equals("Success") || message.equals("Empty"), message);
            }
        });
    }

    /**
     * One request (POSTing body when there is one) whose answer is stored, after repos are emptied
     * when clearTables is set. A warningText is confirmed by the user first.
     */
    public void genericFetch(String warningText, final String progressText, final String apiName, int itemNameRes, final Object body, final Repository[] repos, final boolean clearTables) {
        final String itemName = dt.gStr(itemNameRes);
        // A null or empty warning skips the confirmation.
        if (TextUtils.isEmpty(warningText)) {
            genericFetch(progressText, apiName, itemName, body, repos, clearTables);
            return;
        }
        dt.alert.showWarning(warningText);
        dt.alert.setAlertListener(new SweetAlert.AlertListener() {
            @Override
            public void onAlertClick(boolean isCancel) {
                if (!isCancel) {
                    // Cancelling sends no request and no broadcast.
                    genericFetch(progressText, apiName, itemName, body, repos, clearTables);
                }
            }
        });
    }

    private void genericFetch(String progressText, final String apiName, final String itemName, final Object body, final Repository[] repos, final boolean clearTables) {
        if (!started(apiName, itemName, progressText)) {
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                ApiResponse response = call(apiName, null, body);
                String message = "Failure";
                if (response.IsSuccess) {
                    // Clearing waits for a successful answer, so a failure leaves the tables as
                    // they were.
                    if (clearTables) {
                        clear(repos);
                    }
                    // A null Data or an empty list is reported as Empty without calling store;
                    // store must return exactly 1 for Saved.
                    if (response.Data == null || response.Data instanceof ArrayList && ((ArrayList) response.Data).isEmpty()) {
                        message = "Empty";
                    } else {
                        message = store(apiName, response.Data) == 1 ? "Saved" : "NotSaved";
                    }
                }
                broadcast("FetchData", apiName, itemName, message.equals("Saved") || message.equals("Empty"), message);
            }
        });
    }

    /**
     * Sends body (a GET when it is null) and hands the answer to the listener on the main thread,
     * a failure too; a progress titled progressTitle is shown meanwhile when the title is given.
     */
    public void sync(String progressTitle, String progressText, final String apiName, final Object body, final ApiCall.onSyncCallListener listener) {
        if (!TextUtils.isEmpty(progressTitle)) {
            dt.alert.showProgress(progressTitle);
        }
        // Captured before the worker runs, so the dialog hidden later is the one shown here.
        final Dialog progress = TextUtils.isEmpty(progressTitle) ? null : dt.alert.progress;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Offline, no request is made and no usage row is written.
                final ApiResponse response = dt.droidNet.hasConnection() ? call(apiName, null, body) : failure();
                // The listener always runs on the main thread, after the progress is hidden.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dt.alert.hideDialog(progress);
                        listener.onHttpResponse(response);
                    }
                });
            }
        });
    }

    /** Uploads one batch of the rows of apiName not yet on the server, reported as itemName. */
    public void syncTable(String apiName, String itemName) {
        // Stored first so that SyncApiCallResponse, which may run later, finds the item name for
        // this api name.
        syncItemNames.put(apiName, itemName);
        // Offline, or if syncRecord returns false, the batch is reported as Failure at once.
        if (!dt.droidNet.hasConnection() || !new SyncDataHandler().syncRecord(this, apiName)) {
            broadcast("SyncData", apiName, itemName, false, "Failure");
        }
    }

    /** Starts a batch of count rows of repos[0]; repos[1..] hold their child rows. */
    public void SyncApiCallResponse(final Repository[] repos, final int count) {
        // The batch's own names: a Distribution batch starts only after its background query,
        // and another syncTable may come first.
        final String name = repos[0].getTableName();
        // Read on the calling thread; null if syncTable was never called for this table name.
        final String itemName = syncItemNames.get(name);
        // Queued, so the reset runs after earlier rows' tasks and before the rows of this batch
        // that are submitted after it.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                syncName = name;
                syncItemName = itemName;
                syncRepos = repos;
                syncCount = count;
                syncAnswered = 0;
                syncSaved = 0;
                // A batch of 0 rows finishes at once as Empty.
                if (count == 0) {
                    finishSync();
                }
            }
        });
    }

    /** Posts one row of the batch; an acknowledged row is marked as on the server. */
    public void SyncApiCall(final String apiName, Object record) {
        // Serialized on the calling thread, so later changes to record do not alter what is sent.
        final JsonObject row = gson.toJsonTree(record).getAsJsonObject();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                ApiResponse response = call(apiName, null, row);
                try {
                    if (response.IsSuccess) {
                        // A row without RecordId throws here; the exception is caught and the row
                        // counts as answered but not saved.
                        String recordId = row.get("RecordId").getAsString();
                        ContentValues values = new ContentValues();
                        values.put("Status", 1);
                        if (row.has("ServerRecordId")) {
                            // Taken from the answer's Data map only when the row has that field;
                            // Gson reads numbers in a map as Double, so the value is cast through
                            // Number.
                            values.put("ServerRecordId", ((Number) ((Map) response.Data).get("ServerRecordId")).longValue());
                        }
                        syncRepos[0].updateContentValues("RecordId", recordId, values);
                        for (int i = 1; i < syncRepos.length; i++) {
                            syncRepos[i].updateIdStatus("RecordId", recordId, 1);
                        }
                        syncSaved++;
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // Failed rows count as answered too. For example, with count 3 and rows 1 and 3
                // acknowledged, syncSaved is 2 and the batch ends as Partial.
                if (++syncAnswered == syncCount) {
                    finishSync();
                }
            }
        });
    }

    /**
     * Builds a condition string, e.g. getId("RecordId", 7) gives "RecordId = 7".
     */
    public String getId(String column, long value) {
        return column + " = " + value;
    }

    private void finishSync() {
        String message;
        if (syncCount == 0) {
            message = "Empty";
        } else if (syncSaved == syncCount) {
            message = "Success";
        } else if (syncSaved > 0) {
            message = "Partial";
        } else {
            message = "Failure";
        }
        // Partial and Empty are reported with IsSuccess true.
        broadcast("SyncData", syncName, syncItemName, !message.equals("Failure"), message);
    }

    /** Offline, reports the fetch as failed; else shows the progress and lets it go ahead. */
    private boolean started(String apiName, String itemName, String progressText) {
        if (!dt.droidNet.hasConnection()) {
            broadcast("FetchData", apiName, itemName, false, "Failure");
            return false;
        }
        // The progress is shown on the caller's thread, before the request is queued.
        dt.alert.showProgress(progressText);
        return true;
    }

    /** The answer of one call, made on the calling thread; any failure gives IsSuccess false. */
    private ApiResponse call(String apiName, Map<String, String> query, Object body) {
        // UserId and DeviceId go on every request, POSTs included; extra query parameters follow
        // in the map's order.
        HttpUrl.Builder url = HttpUrl.parse(Constants.BASE_URL + apiName).newBuilder()
                .addQueryParameter("UserId", String.valueOf(dt.pref.getInt("UserId")))
                .addQueryParameter("DeviceId", dt.pref.getString("DeviceId"));
        if (query != null) {
            for (Map.Entry<String, String> parameter : query.entrySet()) {
                url.addQueryParameter(parameter.getKey(), parameter.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url.build());
        // A GET sends no bytes, so its usage is just the answer body.
        byte[] sent = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        if (body != null) {
            request.post(RequestBody.create(JSON, sent));
        }
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new ChuckInterceptor(dt.c)).build();
        }
        // The response is closed when the block ends. A non-200 answer, or a body that parses to
        // null, falls through to failure.
        try (Response response = client.newCall(request.build()).execute()) {
            byte[] received = response.body().bytes();
            // Logged before parsing, so answers that fail still count. For example, 120 bytes sent
            // and 2000 received log 2120.
            recordUsage(apiName, sent.length + received.length);
            ApiResponse answer = response.code() == 200 ? gson.fromJson(new String(received, StandardCharsets.UTF_8), ApiResponse.class) : null;
            if (answer != null) {
                return answer;
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return failure();
    }

    /** One InternetDataUsages row per answered call: the bytes of its request and answer bodies. */
    private void recordUsage(String apiName, long bytes) {
        InternetDataUsages usage = new InternetDataUsages();
        usage.ApiName = apiName;
        usage.UsageDate = dt.dateTime.getSqlCurrentDate();
        usage.Bytes = bytes;
        // Written on the worker thread during the call.
        new Repository<>(dt.c, usage).add(usage);
    }

    private static ApiResponse failure() {
        ApiResponse response = new ApiResponse();
        // Only Message is set; Data stays unset.
        response.Message = "Failure";
        return response;
    }

    /** FetchPostHandler reads a list answer from its list and an object answer from its object. */
    private int store(String apiName, Object data) {
        // An object answer comes with an empty list, and a list answer also arrives as data.
        ArrayList list = data instanceof ArrayList ? (ArrayList) data : new ArrayList();
        return new FetchPostHandler().OnDataReceived(dt.c, apiName, list, data);
    }

    private static void clear(Repository[] repos) {
        for (Repository repo : repos) {
            repo.remove(null, null);
        }
    }

    private void broadcast(String action, String tableName, String itemName, boolean isSuccess, String message) {
        Intent intent = new Intent(action);
        intent.putExtra("TableName", tableName);
        intent.putExtra("ItemName", itemName);
        intent.putExtra("IsSuccess", isSuccess);
        intent.putExtra("Message", message);
        // Sent locally, so only receivers registered through LocalBroadcastManager get it.
        LocalBroadcastManager.getInstance(dt.c).sendBroadcast(intent);
    }
}
