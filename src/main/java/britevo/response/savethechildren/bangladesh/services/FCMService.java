/*
 * Firebase messaging service that stores each new push token through the DroidTool push helper. It
 * forwards incoming messages, with a new PushIntentHandler, only while the "Login" preference is
 * true; otherwise the message is dropped. A new DroidTool is built in each callback, since either
 * one may run first.
 */
package britevo.response.savethechildren.bangladesh.services;

import base.library.droidTool.DroidTool;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import britevo.response.savethechildren.bangladesh.handlers.PushIntentHandler;

public class FCMService extends FirebaseMessagingService {
    DroidTool dt;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        dt = new DroidTool(this);
        dt.messaging.push.setToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        dt = new DroidTool(this);
        if (dt.pref.getBoolean("Login")) {
            dt.messaging.push.onMessageReceived(remoteMessage, new PushIntentHandler());
        }
    }
}
