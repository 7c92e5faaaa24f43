/*
 * The work runs as a chain of asynchronous callbacks. update fetches and stores the operations,
 * next walks them one at a time by recursing from each step, and acknowledge runs once the chain
 * passes the last one. doneIds is filled across that chain and read by acknowledge. Nothing clears
 * it, so each run on the same instance reports every id the instance has collected.
 */
package britevo.response.savethechildren.bangladesh.utils.manager;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import base.library.droidTool.DroidTool;
import base.library.droidTool.api.ApiResponse;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.ApiCall;
import base.library.droidTool.dtlib.Dynamic;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.push.PushVerification;
import britevo.response.savethechildren.bangladesh.models.verification.DataVerification;
import britevo.response.savethechildren.bangladesh.models.verification.HistoryRequest;
import britevo.response.savethechildren.bangladesh.models.verification.OperationIds;
import britevo.response.savethechildren.bangladesh.models.verification.VerificationDataFetch;

/**
 * Applies the server's verification operations to the local records: it fetches the user's open
 * operations (DataVerification), then for each one replaces the record of TableName having UUID
 * with the server's copy (OperationType 1) or deletes it (2), together with the rows of its
 * ChildTables that point at it through the PrimaryKey column. The done operations are reported
 * back (OperationIds) and the pending verification pushes are closed.
 */
public class VerificationProcess {

    DroidTool dt;
    private final Repository<DataVerification> repoVerification;
    /**
     * Ids of the operations completed during the run, in the order they finished; acknowledge
     * sends them and marks them locally.
     */
    private final List<Integer> doneIds = new ArrayList<>();

    public VerificationProcess(DroidTool dt) {
        this.dt = dt;
        // The operations are stored locally so that update can select the open ones with SQL.
        repoVerification = new Repository<>(dt.c, new DataVerification());
    }

    public void update() {
        dt.api.sync(dt.gStr(R.string.verification_update_text), "", "DataVerification",
                new HistoryRequest(dt.pref.getInt("UserId")), new ApiCall.onSyncCallListener() {
                    @Override
                    public void onHttpResponse(ApiResponse response) {
                        if (!response.isSuccess()) {
                            failed();
                            return;
                        }
                        // The stored operations are replaced wholesale by the server's list before
                        // filtering, so only rows with OperationStatus 0 from this answer are
                        // processed.
                        repoVerification.remove(null, null);
                        repoVerification.add(dt.mapper.JsonToModel((ArrayList<?>) response.Data, DataVerification.class));
                        // Starts the chain at index 0; for an empty result, next goes straight to
                        // acknowledge with an empty id list.
                        next(repoVerification.getAll(" where OperationStatus = 0 ", DataVerification[].class), 0);
                    }
                });
    }

    /** Carries out operation index of operations, then the following ones, then reports them. */
    private void next(final DataVerification[] operations, final int index) {
        // Reached after the last operation, or at once when the array is empty.
        if (index == operations.length) {
            acknowledge();
            return;
        }
        final DataVerification operation = operations[index];
        // An operation on a table this app does not have, or of another type, stays open.
        int type = known(operation) ? operation.getOperationType() : 0;
        // For example, OperationType 2 on a known table gives type 2: the record is deleted and
        // marked done, and since 2 is not 1 the chain moves straight on.
        if (type == 2) {
            remove(operation);
            done(operation);
        }
        // Types other than 1 continue without waiting, while type 1 recurses only from its
        // callback, so operations are handled strictly one after another.
        if (type != 1) {
            next(operations, index + 1);
            return;
        }
        dt.api.sync(dt.gStr(R.string.verification_update_text), "", "VerificationDataFetch",
                new VerificationDataFetch(operation.getUUID(), operation.getTableName()), new ApiCall.onSyncCallListener() {
                    @Override
                    public void onHttpResponse(ApiResponse response) {
                        // Only a successful answer whose Data is a JSON object replaces the
                        // record. Otherwise the local record is left untouched and the operation
                        // stays open, but the chain still moves on.
                        if (response.isSuccess() && response.Data instanceof Map) {
                            // Removing before adding gives the record a new local key, which add
                            // passes on to its child rows.
                            remove(operation);
                            add(operation, (Map) response.Data);
                            done(operation);
                        }
                        next(operations, index + 1);
                    }
                });
    }

    /** Deletes the record of the operation and its child rows. */
    private void remove(DataVerification operation) {
        // Selects the rows whose PrimaryKey value belongs to the parent with this UUID; with
        // TableName Visit and PrimaryKey VisitId this reads VisitId IN (SELECT VisitId FROM Visit
        // WHERE UUID = ?).
        String parentKeys = operation.getPrimaryKey() + " IN (SELECT " + operation.getPrimaryKey() + " FROM "
                + operation.getTableName() + " WHERE UUID = ?)";
        // Children are deleted before the parent, because the subquery needs the parent row still
        // present to find their keys.
        for (String child : childTables(operation)) {
            repo(child).remove(parentKeys, new String[]{operation.getUUID()});
        }
        repo(operation.getTableName()).remove("UUID = ?", new String[]{operation.getUUID()});
    }

    /** Stores the server's record and its child rows, linked to the record's new key. */
    @SuppressWarnings("unchecked")
    private void add(DataVerification operation, Map record) {
        Repository parent = repo(operation.getTableName());
        // add returns the new row's key as a string; Long.valueOf parses it below and throws
        // NumberFormatException if it is not numeric.
        String key = parent.add(dt.mapper.JsonToModel(record, modelClass(operation.getTableName())));
        for (String child : childTables(operation)) {
            // Child rows come inside the server record under a key equal to the child table's
            // name; a missing or non-list entry is skipped, and that table gets no rows for this
            // record.
            Object rows = record.get(child);
            if (!(rows instanceof List)) {
                continue;
            }
            // Each row must be a Map, or the cast throws; its link column is overwritten with the
            // parent's new local key, so it points at the record just inserted.
            for (Object row : (List) rows) {
                ((Map) row).put(operation.getPrimaryKey(), Long.valueOf(key));
                repo(child).add(dt.mapper.JsonToModel(row, modelClass(child)));
            }
        }
    }

    private void done(DataVerification operation) {
        // Only the id is recorded here; the local status changes after the server accepts the
        // list.
        doneIds.add(operation.getOperationId());
    }

    /** Tells the server which operations are done and marks them, and the pushes, as dealt with. */
    private void acknowledge() {
        OperationIds ids = new OperationIds();
        // The whole list is sent, even when it is empty.
        ids.setOperationId(doneIds);
        dt.api.sync(dt.gStr(R.string.verification_update_text), "", "OperationIds", ids, new ApiCall.onSyncCallListener() {
            @Override
            public void onHttpResponse(ApiResponse response) {
                // On failure, no local status changes and the warning is shown.
                if (!response.isSuccess()) {
                    failed();
                    return;
                }
                for (Integer id : doneIds) {
                    // Each done operation is found by its OperationId column and set to
                    // OperationStatus 1.
                    repoVerification.updateContentValues("OperationId", String.valueOf(id), status());
                }
                // Closes every PushVerification row, not only those for the done operations,
                // because those rows have no operation id field to match on.
                new Repository<>(dt.c, new PushVerification()).executeSql("Update PushVerification set Status = 1");
                // The count shown is doneIds.size(); three done operations show "3 " followed by
                // the done text.
                dt.alert.showSuccess(dt.gStr(R.string.great), doneIds.size() + " " + dt.gStr(R.string.verification_done_text), dt.gStr(R.string.thanks));
            }
        });
    }

    private static ContentValues status() {
        ContentValues values = new ContentValues();
        values.put("OperationStatus", 1);
        return values;
    }

    private void failed() {
        dt.alert.showWarningWithOneButton(dt.gStr(R.string.sorry), dt.gStr(R.string.verification_failed_text));
    }

    private static String[] childTables(DataVerification operation) {
        // Spaces are stripped before splitting, so "A, B" gives {"A", "B"}, while null or an empty
        // string gives no child tables.
        String tables = operation.getChildTables() == null ? "" : operation.getChildTables().replace(" ", "");
        return tables.isEmpty() ? new String[0] : tables.split(",");
    }

    private boolean known(DataVerification operation) {
        for (String child : childTables(operation)) {
            // A single child table without a model makes the whole operation unknown, so it is
            // neither deleted nor replaced.
            if (modelClass(child) == null) {
                return false;
            }
        }
        return modelClass(operation.getTableName()) != null;
    }

    /** The model class of that table; null when the app has none. */
    private Class modelClass(String tableName) {
        // The class is looked up by table name under the app package's models package, and a null
        // result is treated as no model.
        Dynamic.DynamicClass dynamicClass = dt.dynamic.getDynamicClass(dt.tools.getClassFullPath(dt.c.getPackageName() + ".models", tableName), null);
        return dynamicClass == null ? null : dynamicClass.clazz;
    }

    private Repository repo(String tableName) {
        // next only reaches remove and add for operations that passed known, so the model class is
        // not null on those paths.
        return dt.tools.getRepo(modelClass(tableName));
    }
}
