/*
 * Receives Firebase Cloud Messaging callbacks and hands each refreshed registration token and each
 * incoming message to Airship's Firebase integration, using the application context. Both
 * callbacks log before delegating.
 */
package it.taldalor.utility.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.push.fcm.AirshipFirebaseIntegration;

public class AccengageService extends FirebaseMessagingService {
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message inputMessage) {
        }
    };

    @Override
    public void onNewToken(String token) {
        Log.e("MyMessageService", "onNewToken from Sender ID: " + token);
        // Passes the new token to Airship so that its push registration uses the token Firebase
        // now issues for this install.
        AirshipFirebaseIntegration.processNewToken(getApplicationContext(), token);
    }

    @Override
    public void onMessageReceived(final RemoteMessage message) {
        Log.d("MyMessageService", "onMessageReceived from Sender ID: " + message.getFrom());
        // Delegates synchronously, so Airship's handling of the message finishes before this
        // callback returns.
        AirshipFirebaseIntegration.processMessageSync(getApplicationContext(), message);
    }
}
