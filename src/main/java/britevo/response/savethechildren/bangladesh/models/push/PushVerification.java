/*
 * A plain row; VerificationProcess sets Status to 1 on every row once the operations are reported.
 */
package britevo.response.savethechildren.bangladesh.models.push;

/**
 * A verification request received by push; Status 0 until it is dealt with.
 */
public class PushVerification {

    public long RecordId;
    public String Title;
    public String Message;
    public int Status;
}
