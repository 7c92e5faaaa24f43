/*
 * Manages Firebase Cloud Messaging tokens and turns incoming data messages into stored records and
 * system notifications. The token is kept in preferences under "FcmToken", and the boolean
 * "TokenInServer" records whether the server has it. getOnDemandToken fetches a fresh token and
 * clears that flag. register uploads the token and sets the flag on success. send only runs while
 * the flag is set. onMessageReceived stores the data payload through dt.dynamic, then Notify asks
 * the IPushIntent callback for a target activity and resource overrides, posts the notification on
 * its channel, and sends a local "pushNotification" broadcast when the app is in the foreground.
 */
package base.library.droidTool.dtlib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import base.library.droidTool.DroidTool;
import base.library.droidTool.api.ApiResponse;
import base.library.droidTool.model.NotificationResources;
import base.library.droidTool.model.UserFCMToken;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import britevo.response.savethechildren.bangladesh.R;

public class Messaging {

    DroidTool dt;

    public Messaging(DroidTool dt) {
        this.dt = dt;
    }

    /**
     * Created together with Messaging; Push is an inner class, so it reaches the shared dt helpers
     * through the enclosing instance.
     */
    public Push push = new Push();

    //region Push Class
    public class Push {

        /**
         * These defaults are overwritten in getPendingIntent whenever the IPushIntent callback
         * supplies a nonzero or non-empty value. The new values then stay in place for every later
         * notification from this Push instance.
         */
        public int mBigIconResId = R.drawable.big_icon;
        public int mSmallIconResId = R.drawable.small_icon;

        public String mAlertFileName = "alert";
        public String mChannelId = "fcm_default_channel";

        /**
         * With the default id of 0, each new notification replaces the one already shown, because
         * notify reuses the same id.
         */
        public int mNotificationId = 0;

        /**
         * Both fields are assigned in onMessageReceived and read by getPendingIntent and Notify.
         * Without a callback, the notification has no tap action.
         */
        IPushIntent iPushIntent;
        NotificationManager notificationManager;

        //region create and return a new Push object
        public Push getInstance() {
            // Returns a separate Push with default field values that still shares this Messaging's
            // dt; it is not the push field.
            return new Push();
        }
        //endregion

        //region get the fcm token fromm the preference file
        public String getToken() {
            // Returns an empty string when no token has been stored, because that is Pref's
            // default.
            return dt.pref.getString("FcmToken");
        }
        //endregion

        //region set the fcm token into preference file
        public void setToken(String token) {
            // Does not change "TokenInServer"; getOnDemandToken clears that flag itself after
            // calling this.
            dt.pref.set("FcmToken", token);
            dt.tools.printLog("Token", token);
        }
        //endregion

        //region send the fcm token into the web server
        public void register(int userId, String userName, String userEmail) {
            // Skips the upload when the server already has the token or the email is empty. On
            // success the flag is set so later calls do nothing; on failure it is cleared so the
            // next call tries again.
            if (!dt.pref.getBoolean("TokenInServer") && !TextUtils.isEmpty(userEmail)) {
                dt.api.sync(
                        dt.gStr(R.string.fcm_token_alert_text),
                        "",
                        "UserFCMToken",
                        new UserFCMToken(userId, userName, userEmail), new ApiCall.onSyncCallListener() {
                            @Override
                            public void onHttpResponse(ApiResponse response) {
                                // The progress dialog is dismissed whatever the outcome, before
                                // the result is checked.
                                dt.alert.progress.dismiss();
                                if (response.isSuccess()) {
                                    dt.pref.set("TokenInServer", true);
                                } else {
                                    dt.pref.set("TokenInServer", false);
                                    dt.msgError("Token refresh error!");
                                }
                            }
                        });
            }
        }
        //endregion

        //region send a push from server
        public void send(String title, String body, String modelName, Object data, final onPushSentListener listener) {
            // Does nothing when offline or when the token has not been confirmed on the server. In
            // that case the listener is never called.
            if (dt.droidNet.hasConnection() && dt.pref.getBoolean("TokenInServer")) {
                dt.api.sync(title, body, modelName, data, new ApiCall.onSyncCallListener() {
                    @Override
                    public void onHttpResponse(ApiResponse response) {
                        if (listener != null) {
                            listener.onPushSent(response);
                        }
                    }
                });
            }
        }
        //endregion

        //region on message receive from the fcm server
        public void onMessageReceived(RemoteMessage remoteMessage, IPushIntent intent) {
            // Both fields must be set before Notify runs, since getPendingIntent and notify read
            // them.
            iPushIntent = intent;

            notificationManager = (NotificationManager) dt.c.getSystemService(Context.NOTIFICATION_SERVICE);
            //Nothing to handle without a message.
            if (remoteMessage == null)
                return;

            //Check if message contains a notification payload.
            if (remoteMessage.getNotification() != null) {
                // The notification payload is only logged; a notification is shown only for data
                // payloads below.
                dt.tools.printLog("FCM Push", "Notification Body: " + remoteMessage.getNotification().getBody());
            }

            //Check if message contains a data payload.
            if (remoteMessage.getData().size() > 0) {
                // A JSONException from a missing "ModelName", "Title" or "Message" key is caught
                // and ends handling. If only "Title" or "Message" is missing, the record has
                // already been stored but no notification appears.
                try {
                    Map<String, String> params = remoteMessage.getData();
                    // Built from the string map, so every value in the object is a string.
                    JSONObject object = new JSONObject(params);

                    // For example, package "a.b" and ModelName "Alert" give
                    // "a.b.models.push.Alert".
                    String modelName = dt.c.getPackageName() + ".models.push." + object.getString("ModelName");

                    Dynamic.DynamicClass dynamicClass = dt.dynamic.getDynamicClass(modelName, null);
                    // The whole payload, including Title and Message, is stored with the add
                    // operation under that model class.
                    dt.dynamic.repository(object.toString(), dynamicClass, Dynamic.dbOperation.add , null);

                    // The unqualified ModelName is passed on, so IPushIntent implementations
                    // receive the bare name.
                    Notify(object.getString("Title"), object.getString("Message"), object.getString("ModelName"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        //endregion

        //region Build the notification system and suplly the intent between the message received and when clicked
        private PendingIntent getPendingIntent(String modelName) {
            // Stays null when no IPushIntent was given; a null content intent leaves the
            // notification without a tap action.
            PendingIntent pendingIntent = null;
            if (iPushIntent != null) {
                Intent intent;
                Bundle bundle = new Bundle();
                NotificationResources notificationResources = new NotificationResources();

                // The callback fills the bundle and the resources object in place and returns the
                // activity class to open.
                Class cls = iPushIntent.getPushIntent(dt, modelName, bundle, notificationResources);

                // A zero or empty value means "keep the current setting", which may be an override
                // left by an earlier message.
                if(notificationResources.getBigIconResId() != 0){
                    mBigIconResId = notificationResources.getBigIconResId();
                }

                if(notificationResources.getSmallIconResId() != 0){
                    mSmallIconResId = notificationResources.getSmallIconResId();
                }

                if(notificationResources.getNotificationId() != 0){
                    mNotificationId = notificationResources.getNotificationId();
                }

                if(!TextUtils.isEmpty(notificationResources.getAlertFileName())){
                    mAlertFileName = notificationResources.getAlertFileName();
                }

                if(!TextUtils.isEmpty(notificationResources.getChannelId())){
                    mChannelId = notificationResources.getChannelId();
                }

                intent = new Intent(dt.c, cls);
                if (bundle.size() > 0) {
                    intent.putExtras(bundle);
                }

                // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the activity forward and
                // removes the activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Request code 0 and FLAG_ONE_SHOT give a PendingIntent that can be sent only
                // once.
                pendingIntent = PendingIntent.getActivity(dt.c, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            }
            return pendingIntent;
        }
        //endregion

        //region common and basic configuration
        private void Notify(String notificationTitle, String notificationText, String modelName) {
            // Must run first, because it may change the alert file, channel id, icons and
            // notification id that the following lines read.
            PendingIntent pendingIntent = getPendingIntent(modelName);

            Uri customSoundUri = Uri.parse("android.resource://" + dt.c.getPackageName() + "/raw/" + mAlertFileName);

            // On API 26 and above, the channel must exist before notify. The title and text become
            // the channel's name and description.
            AttachChannel(notificationTitle, notificationText, customSoundUri);

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            // Inbox style with a single line shows the message text when the notification is
            // expanded.
            inboxStyle.addLine(notificationText);

            // Sound, lights (green, 500 ms on and 5000 ms off) and priority set here apply below
            // API 26. From API 26 on, the channel's settings govern them. The large icon is always
            // app_icon, not mBigIconResId.
            NotificationCompat.Builder pushBuilder = new NotificationCompat.Builder(dt.c, mChannelId)
                    .setSmallIcon(mSmallIconResId)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                    .setChannelId(mChannelId)
                    .setContentTitle(notificationTitle)
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setColor(ContextCompat.getColor(dt.c, R.color.transparent))
                    .setLights(Color.GREEN, 500, 5000)
                    .setContentText(notificationText)
                    .setSound(customSoundUri)
                    .setStyle(inboxStyle)
                    .setLargeIcon(BitmapFactory.decodeResource(dt.c.getResources(), R.drawable.app_icon))
                    .setWhen(System.currentTimeMillis());

            notificationManager.notify(mNotificationId, pushBuilder.build());

            // Sent after the notification is posted, so in-app listeners react to a message that
            // has already been stored.
            sendBroadCast();
        }
        //endregion

        //region make suitable for android version 8.0
        private void AttachChannel(String notificationTitle, String notificationText, Uri customSoundUri) {
            //region Create Channel (For API 26+)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Creating a channel whose id already exists keeps its original sound and
                // importance. A changed alert file therefore only takes effect under a new channel
                // id.
                int importance = NotificationManager.IMPORTANCE_HIGH;

                NotificationChannel channel = new NotificationChannel(
                        mChannelId,
                        notificationTitle,
                        importance);

                channel.setDescription(notificationText);

                if (channel.canShowBadge()) {
                    channel.setShowBadge(true);
                }

                channel.enableLights(true);
                channel.setLightColor(Color.GREEN);

                // Sonification content with ringtone usage is needed because setSound on a channel
                // requires audio attributes.
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .build();

                channel.setSound(customSoundUri, audioAttributes);

                notificationManager.createNotificationChannel(channel);
            }
            //endregion
        }
        //endregion

        //region send intent for local broadcast to the subscriber
        private void sendBroadCast() {
            // Only while the app is in the foreground. Receivers registered with
            // LocalBroadcastManager for the "pushNotification" action get an intent without
            // extras.
            if (!dt.tools.isAppIsInBackground()) {
                //send local broadcast
                Intent pushNotification = new Intent("pushNotification");
                LocalBroadcastManager.getInstance(dt.c).sendBroadcast(pushNotification);
            }
        }
        //endregion

        //region clear the notification
        public void clearNotifications(int notificationId) {
            // Cancels only the given id; notifications posted with the default id 0 are cleared
            // with clearNotifications(0).
            NotificationManager notificationManager = (NotificationManager) dt.c.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        }
        //endregion

        //region check the connection and return the token
        public void getOnDemandToken(final tokenListener listener) {
            // When offline, an error message is shown and the listener is never called.
            if (dt.droidNet.hasConnection()) {
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                            @Override
                            public void onComplete(Task<InstanceIdResult> task) {
                                if (task.isSuccessful()) {
                                    String token = task.getResult().getToken();
                                    if (!TextUtils.isEmpty(token)) {
                                        setToken(token);
                                        // Clearing the flag makes the next register call upload
                                        // the new token.
                                        dt.pref.set("TokenInServer", false);
                                        if (listener != null) {
                                            listener.onGetToken(token);
                                        }
                                    } else {
                                        dt.msgError("Token Refresh Error!");
                                    }
                                } else {
                                    dt.msgError("Token Refresh Error! \n" + task.getException());
                                }
                            }
                        });
            } else {
                dt.msgError("Token refresh error! \n No Internet!");
            }
        }
        //endregion
    }
    //endregion

    //region interfaces
    public interface onPushSentListener {
        void onPushSent(ApiResponse response);
    }

    public interface IPushIntent {
        /**
         * Implementations return the activity class to open. They may add extras to the bundle and
         * set nonzero or non-empty override values on notificationResources.
         */
        Class getPushIntent(DroidTool dt, String modelName, Bundle bundle, NotificationResources notificationResources);
    }

    public interface tokenListener {
        void onGetToken(String token);
    }
    //endregion

}
