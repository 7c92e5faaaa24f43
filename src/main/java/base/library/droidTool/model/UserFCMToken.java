/*
 * Captures the user values from the caller and reads the token from preferences when the object is
 * built. A token stored after construction is therefore not reflected in an existing object.
 */
package base.library.droidTool.model;

import base.library.droidTool.activities.MainApp;

/**
 * The user a device's push token is registered for, with that token.
 */
public class UserFCMToken {

    public int UserId;
    public String UserName;
    public String UserEmail;
    public String Token;

    public UserFCMToken(int userId, String userName, String userEmail) {
        UserId = userId;
        UserName = userName;
        UserEmail = userEmail;
        // The token FCMService stored; the caller does not pass it.
        Token = MainApp.getDt().pref.getString("FcmToken");
    }
}
