package base.library.droidTool.api;

/**
 * The envelope of every server answer.
 */
public class ApiResponse {

    public boolean IsSuccess;
    public String Message;
    public Object Data;

    public boolean isSuccess() {
        return IsSuccess;
    }
}
