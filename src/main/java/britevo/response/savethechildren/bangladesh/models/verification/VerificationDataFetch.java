/*
 * Pairs a UUID with a table name. It is filled either by the two-argument constructor or by the
 * empty one followed by the setters.
 */
package britevo.response.savethechildren.bangladesh.models.verification;

public class VerificationDataFetch {
    public String UUID;
    public String TableName;

    public VerificationDataFetch(String UUID, String tableName) {
        this.UUID = UUID;
        TableName = tableName;
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public VerificationDataFetch() {
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getTableName() {
        return TableName;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }
}
