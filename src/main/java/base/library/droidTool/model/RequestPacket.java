/*
 * Has two public fields and no methods; WhereArgs are taken in the order of the query's
 * parameters.
 */
package base.library.droidTool.model;

/**
 * A peer device's request for the first row of ModelName that the answering device's own query
 * for that model selects, with WhereArgs as the query's parameters.
 */
public class RequestPacket {

    public String ModelName;
    public String[] WhereArgs;
}
