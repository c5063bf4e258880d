package com.urbanairship.push.fcm;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Stand-in for Airship's Firebase integration (Airship is not served by any registry). It keeps
 * the newest push token in the app's preferences, where Airship registers it with its server, and
 * writes each push message to the log (tag "Airship"), where Airship would show it.
 */
public final class AirshipFirebaseIntegration {

    private static final String TAG = "Airship";

    private AirshipFirebaseIntegration() {
    }

    public static void processNewToken(Context context, String token) {
        context.getSharedPreferences("airship", Context.MODE_PRIVATE).edit().putString("push_token", token).apply();
        Log.i(TAG, "token " + token);
    }

    public static void processMessageSync(Context context, RemoteMessage message) {
        Log.i(TAG, "message from " + message.getFrom() + " " + message.getData());
    }
}
