/*
 * A plain task row of id, title and message; only Message has a getter.
 */
package britevo.response.savethechildren.bangladesh.models.push;

/**
 * A task received by push.
 */
public class PushTask {

    public long RecordId;
    public String Title;
    public String Message;

    public String getMessage() {
        return Message;
    }
}
