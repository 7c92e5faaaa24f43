/*
 * A plain record of one crash: the user, device and app version, the date and time, the stack
 * trace and its send status.
 */
package base.library.droidTool.model.crash;

/**
 * One uncaught exception, written by ExceptionHandler. Status 1 means sent to the server.
 */
public class CrashInfo {

    public long RecordId;
    public int UserId;
    public String DeviceId;
    public String AppVersion;
    public String CrashDate;
    public String CrashTime;
    public String StackTrace;
    public int Status;
}
