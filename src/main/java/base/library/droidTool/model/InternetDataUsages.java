/*
 * A plain record of a row id, an API name, a date and a byte count.
 */
package base.library.droidTool.model;

/**
 * Internet data used by one server call.
 */
public class InternetDataUsages {

    public long RecordId;
    public String ApiName;
    public String UsageDate;
    public long Bytes;
}
