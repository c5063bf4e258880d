/*
 * Finds which manifest service answers Firebase's MESSAGING_EVENT and builds it with Robolectric.
 * It then feeds that service a new token and a data message. The token must end up in the
 * "airship" shared preferences, and the message must be logged under the Airship tag.
 */
package it.taldalor.utility.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import it.taldalor.AppTest;

/** The Firebase messaging service of the manifest hands new tokens and messages to Airship. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {

    @Test
    public void newTokenAndMessageReachAirship() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Firebase starts the app's service that answers MESSAGING_EVENT.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Resolving by action follows whatever class the manifest registers; if none matches,
        // resolveService gives null and this line throws.
        String name = app.getPackageManager().resolveService(event, 0).serviceInfo.name;
        FirebaseMessagingService service = Robolectric.buildService(Class.forName(name).asSubclass(FirebaseMessagingService.class), event).create().get();

        // FirebaseMessagingService.handleIntent dispatches a NEW_TOKEN action with its "token"
        // extra to onNewToken.
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-1"));
        assertEquals("tok-1", app.getSharedPreferences("airship", Context.MODE_PRIVATE).getString("push_token", null));

        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "1234").putExtra("google.message_id", "m-1").putExtra("sectionId", "2"));
        // "from" and the google.* extras are left out of the message data, so only sectionId=2 is
        // logged.
        assertTrue(ShadowLog.getLogsForTag("Airship").stream().anyMatch(log -> log.msg.equals("message from 1234 {sectionId=2}")));
    }
}
