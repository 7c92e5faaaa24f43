/*
 * Bundles a user name, password and device id, all set once through the constructor; the fields
 * stay public and mutable, and the class is Serializable.
 */
package britevo.response.savethechildren.bangladesh.models.login;

import java.io.Serializable;

public class LoginUser implements Serializable {
    public String UserName;
    public String Password;
    public String DeviceUniqueId;

    public LoginUser(String userName, String password, String deviceUniqueId) {
        UserName = userName;
        Password = password;
        DeviceUniqueId = deviceUniqueId;
    }
}
