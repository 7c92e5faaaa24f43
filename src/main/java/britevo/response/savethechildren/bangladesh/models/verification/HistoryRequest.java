/*
 * Wraps a single user id, set by the constructor and changeable through the setter.
 */
package britevo.response.savethechildren.bangladesh.models.verification;

public class HistoryRequest {
    public int UserId;

    public HistoryRequest(int userId) {

        UserId = userId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
