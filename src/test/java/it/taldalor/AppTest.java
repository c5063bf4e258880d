package it.taldalor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * Base of the tests that run the app in Robolectric: stubs/server runs for the whole run (Config
 * reads its port before the Application exists), and a test ends only once the app's downloads in
 * flight have landed, so that none lands in the next test.
 */
public abstract class AppTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void settle() throws InterruptedException {
        MainLooper.idleUntil(() -> ApplicationDS.getApplication().getOnAirObj() != null);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
