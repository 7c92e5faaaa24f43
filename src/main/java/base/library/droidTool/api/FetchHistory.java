package base.library.droidTool.api;

/**
 * One finished fetch of a table.
 */
public class FetchHistory {

    public long RecordId;
    public String TableName;
    public String FetchDate;
    public int RowCount;
    public int Status;
}
