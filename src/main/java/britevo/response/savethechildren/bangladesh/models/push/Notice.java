/*
 * A plain notice row; MessageDate is kept as text and is the only field with a getter.
 */
package britevo.response.savethechildren.bangladesh.models.push;

/**
 * A notice received by push. SeenStatus is 0 until the notice board is opened.
 */
public class Notice {

    public long RecordId;
    public String Title;
    public String Message;
    public String MessageDate;
    public int SeenStatus;

    public String getMessageDate() {
        return MessageDate;
    }
}
