package base.library.droidTool.model;

/**
 * The user a device's push token is registered for.
 */
public class UserFCMToken {

    public int UserId;
    public String UserName;
    public String UserEmail;

    public UserFCMToken(int userId, String userName, String userEmail) {
        UserId = userId;
        UserName = userName;
        UserEmail = userEmail;
    }
}
