/*
 * Holds the user profile carried by LoginResponse as a mutable data object. It has an int user id,
 * a geo type, credentials, name, job and organisation details, staff id, contact details, create
 * and edit dates, and a device id. Every field is public and also has a plain getter and setter
 * over the same state, with no validation or conversion.
 */
package britevo.response.savethechildren.bangladesh.models.login;

public class UserInfo {
    /**
     * UserID reads as 0 until set, and every other field is a String that reads as null until set.
     */
    public int UserID;
    public String GeoType;

    public String UserName;
    public String Password;

    public String FullName;
    public String Designation;
    public String Organization;
    /**
     * StaffID, PhoneNumber and Email are plain text with no format check, so any String, including
     * empty or null, is stored as given.
     */
    public String StaffID;
    public String PhoneNumber;
    public String Email;

    /**
     * Both dates are kept as text, so ordering or comparing them as dates means parsing them
     * first.
     */
    public String CreateDate;
    public String EditDate;
    /**
     * DeviceId is a separate field from the DeviceUniqueId in LoginUser, and nothing here copies
     * one into the other.
     */
    public String DeviceId;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getGeoType() {
        return GeoType;
    }

    public void setGeoType(String geoType) {
        GeoType = geoType;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getOrganization() {
        return Organization;
    }

    public void setOrganization(String organization) {
        Organization = organization;
    }

    public String getStaffID() {
        return StaffID;
    }

    public void setStaffID(String staffID) {
        StaffID = staffID;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getEditDate() {
        return EditDate;
    }

    public void setEditDate(String editDate) {
        EditDate = editDate;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    /**
     * Every field is printed in declaration order, with Strings inside single quotes, so a null
     * value shows as 'null'.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "UserID=" + UserID +
                ", GeoType='" + GeoType + '\'' +
                ", UserName='" + UserName + '\'' +
                ", Password='" + Password + '\'' +
                ", FullName='" + FullName + '\'' +
                ", Designation='" + Designation + '\'' +
                ", Organization='" + Organization + '\'' +
                ", StaffID='" + StaffID + '\'' +
                ", PhoneNumber='" + PhoneNumber + '\'' +
                ", Email='" + Email + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", EditDate='" + EditDate + '\'' +
                ", DeviceId='" + DeviceId + '\'' +
                '}';
    }
}
