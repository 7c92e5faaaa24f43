/*
 * Plain data holder for one recorded operation on a table row: an operation id, an integer type
 * and status, the table name, the row's primary key and UUID, and a child-tables value. Every
 * field is public, so the getters and setters are only optional access paths and add no checks or
 * conversions.
 */
package britevo.response.savethechildren.bangladesh.models.verification;

public class DataVerification {
    public int OperationId;
    public int OperationType;
    public String TableName;
    public String PrimaryKey;
    public String UUID;
    /**
     * Held as one String and not as a list, and nothing in this class splits or parses it.
     */
    public String ChildTables;
    public int OperationStatus;

    public int getOperationId() {
        return OperationId;
    }

    public void setOperationId(int operationId) {
        OperationId = operationId;
    }

    public int getOperationType() {
        return OperationType;
    }

    public void setOperationType(int operationType) {
        OperationType = operationType;
    }

    public String getTableName() {
        return TableName;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public String getPrimaryKey() {
        return PrimaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        PrimaryKey = primaryKey;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getChildTables() {
        return ChildTables;
    }

    public void setChildTables(String childTables) {
        ChildTables = childTables;
    }

    public int getOperationStatus() {
        return OperationStatus;
    }

    public void setOperationStatus(int operationStatus) {
        OperationStatus = operationStatus;
    }

    @Override
    public String toString() {
        // Ints print bare and Strings print inside single quotes, so a null String shows as
        // TableName='null', quotes included.
        return "DataVerification{" +
                "OperationId=" + OperationId +
                ", OperationType=" + OperationType +
                ", TableName='" + TableName + '\'' +
                ", PrimaryKey='" + PrimaryKey + '\'' +
                ", UUID='" + UUID + '\'' +
                ", ChildTables='" + ChildTables + '\'' +
                ", OperationStatus=" + OperationStatus +
                '}';
    }
}
