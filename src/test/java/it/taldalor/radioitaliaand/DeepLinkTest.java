package it.taldalor.radioitaliaand;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import it.taldalor.AppTest;
import it.taldalor.AppHost;
import it.taldalor.MainLooper;

/** A link's sectionId and menuId open that section at the child's own tab, from a cold start or while the main screen runs. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends AppTest {

    private static final Uri CHART = Uri.parse("it.taldalor.radioitaliaand://open?sectionId=1&menuId=4");
    /** CONCERTI is listed after the remote SITO, and is the section's second tab. */
    private static final Uri CONCERTS = Uri.parse("it.taldalor.radioitaliaand://open?sectionId=2&menuId=1");

    @Test
    public void linkOpensItsSectionFromTheSplashAndWhileRunning() {
        ActivityController<MainActivity> main = AppHost.launch(new Intent(Intent.ACTION_VIEW, CHART));
        MainLooper.idleUntil(() -> DrawerTest.shown(main.get()).equals("1/3"));

        Activity splash = AppHost.start(new Intent(Intent.ACTION_VIEW, CONCERTS)).get();
        MainLooper.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        main.pause().newIntent(shadowOf(splash).getNextStartedActivity()).resume();
        MainLooper.idleUntil(() -> DrawerTest.shown(main.get()).equals("2/1"));
    }
}
