/*
 * Carries the settings for one notification, filled through setters. Each getter returns what its
 * setter last stored: 0 for the ints and null for the strings until then.
 */
package base.library.droidTool.model;

/**
 * What a push notification shows. 0 or null keeps the default.
 */
public class NotificationResources {

    public String ChannelId;
    public int NotificationId;
    /**
     * Android resource ids are never 0, which is why 0 can stand for the default icon.
     */
    public int BigIconResId;
    public int SmallIconResId;
    public String AlertFileName;

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public int getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(int notificationId) {
        NotificationId = notificationId;
    }

    public int getBigIconResId() {
        return BigIconResId;
    }

    public void setBigIconResId(int bigIconResId) {
        BigIconResId = bigIconResId;
    }

    public int getSmallIconResId() {
        return SmallIconResId;
    }

    public void setSmallIconResId(int smallIconResId) {
        SmallIconResId = smallIconResId;
    }

    public String getAlertFileName() {
        return AlertFileName;
    }

    public void setAlertFileName(String alertFileName) {
        AlertFileName = alertFileName;
    }
}
