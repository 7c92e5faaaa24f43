package base.library.droidTool.model;

/**
 * A peer device's request for the first row of ModelName matching its clauses.
 */
public class RequestPacket {

    public String ModelName;
    public String PreClause;
    public String WhereClause;
}
