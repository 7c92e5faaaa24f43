/*
 * Wraps a single UserInfo in a public field, and its accessors spell that type out in full.
 */
package britevo.response.savethechildren.bangladesh.models.login;

public class LoginResponse {
    public UserInfo UserInfo;

    public britevo.response.savethechildren.bangladesh.models.login.UserInfo getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(britevo.response.savethechildren.bangladesh.models.login.UserInfo userInfo) {
        UserInfo = userInfo;
    }
}
