/*
 * Chooses how incoming push messages are shown and which screen they open; every key falls to the
 * default branch, which fills notificationResources and returns MainActivity.
 */
package britevo.response.savethechildren.bangladesh.handlers;

import android.os.Bundle;

import base.library.droidTool.DroidTool;
import base.library.droidTool.dtlib.Messaging;
import base.library.droidTool.model.NotificationResources;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.onboarding.MainActivity;

public class PushIntentHandler implements Messaging.IPushIntent {

    @Override
    public Class getPushIntent(DroidTool dt, String key, Bundle data, NotificationResources notificationResources) {
        Class goToActivity = null;

        switch (key) {
            default:
                notificationResources.setChannelId(dt.gStr(R.string.default_notification_channel_id));
                notificationResources.setNotificationId(0);
                notificationResources.setBigIconResId(R.drawable.app_icon);
                notificationResources.setSmallIconResId(R.drawable.small_icon);
                notificationResources.setAlertFileName("alert");
                // Writes "2" under "key" in the message bundle; the notification id is 0 for every
                // message.
                data.putString("key", "2");
                goToActivity = MainActivity.class;

                break;

        }
        return goToActivity;
    }

}
