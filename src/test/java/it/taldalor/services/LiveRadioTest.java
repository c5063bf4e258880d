/*
 * Drives the app under Robolectric through three flows and checks what reaches
 * RadioForegroundService. The first taps the on-air strip's play button to start the live stream,
 * then taps it again to pause and resume it. The second swipes the OnAirRadio carousel and taps
 * its pages. The third picks a web radio from the drawer. Each test launches MainActivity through
 * AppHost and waits with MainLooper.idleUntil for data that arrives later. It then reads the
 * service's ExoPlayer by reflection and the shown icons through Robolectric shadows.
 */
package it.taldalor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import it.taldalor.AppTest;
import it.taldalor.AppHost;
import it.taldalor.ApplicationDS;
import it.taldalor.Decoders;
import it.taldalor.MainLooper;
import it.taldalor.handlers.Config;
import it.taldalor.radioitaliaand.MainActivity;
import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.DrawerTest;
import it.taldalor.radioitaliaand.section.fragment.onairradio.Carousel;

/** Live radio, the OnAirRadio carousel and the web radios. */
@RunWith(RobolectricTestRunner.class)
public class LiveRadioTest extends AppTest {

    @Before
    public void decoders() {
        // Runs before every test, ahead of the activity launch that each test makes.
        Decoders.install();
    }

    private static ExoPlayer player(ServiceController<RadioForegroundService> service) {
        // Reads the service's private field "mediaPlayer" by reflection, so renaming that field
        // breaks these tests when they run, not when they compile.
        return ReflectionHelpers.getField(service.get(), "mediaPlayer");
    }

    private static int icon(ImageView view) {
        // Gives the resource id that the view's current drawable was loaded from, so a test can
        // tell which icon is shown by comparing R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void stripPlayRunsTheLiveStreamInTheForegroundAndTogglesPause() {
        MainActivity main = AppHost.launch().get();
        // Taps only once the application holds the live radio object, which the launch fills in
        // later.
        MainLooper.idleUntil(() -> ApplicationDS.getApplication().getLiveRadioObj() != null);
        ImageView play = main.findViewById(R.id.main_onair_play);

        play.performClick();
        // Under Robolectric a startService call is only recorded, so the test creates and starts
        // the service itself to see what the tap asked for.
        ServiceController<RadioForegroundService> service = AppHost.runService(RadioForegroundService.class);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(RadioForegroundService.PLAYER_CHANNEL_ID, notification.getChannelId());
        MediaItem item = player(service).getCurrentMediaItem();
        // The live item is the m3u8 under Config.BASE_URL, and it carries an ad tag.
        assertEquals(Config.BASE_URL + "media/live.m3u8", item.localConfiguration.uri.toString());
        String adTag = item.localConfiguration.adsConfiguration.adTagUri.toString();
        // The ad tag is also the failure message, so a mismatch prints the actual tag.
        assertTrue(adTag, adTag.startsWith(Config.BASE_URL + "vast?s=ritam_lives_raita/audio&"));
        MainLooper.idleUntil(player(service)::isPlaying);

        // Each tap goes to the running service, which pauses a playing player and plays a paused one.
        play.performClick();
        // Delivers the second start to the same service instance (flags 0, startId 2), as Android
        // does for a startService to a running service.
        service.withIntent(AppHost.startIntent(RadioForegroundService.class)).startCommand(0, 2);
        assertFalse(player(service).getPlayWhenReady());
        // While paused the strip shows ic_live_playing; once playing again it shows ic_live_play.
        assertEquals(R.drawable.ic_live_playing, icon(play));

        play.performClick();
        // The third start (startId 3) reaches the still-paused player and resumes it.
        service.withIntent(AppHost.startIntent(RadioForegroundService.class)).startCommand(0, 3);
        assertTrue(player(service).getPlayWhenReady());
        assertEquals(R.drawable.ic_live_play, icon(play));
    }

    @Test
    public void carouselHasADotPerItemFollowingThePageAndOpensLinks() {
        MainActivity main = AppHost.launch().get();
        Carousel carousel = main.findViewById(R.id.onairradio_carousel);
        // The dots are built only once the carousel has its adapter, so the test waits for it.
        MainLooper.idleUntil(() -> carousel.getAdapter() != null);
        LinearLayout dots = main.findViewById(R.id.dots);
        // Four dots, one for each carousel item the app loaded.
        assertEquals(4, dots.getChildCount());

        carousel.setCurrentItem(2);
        // Only the dot at the current page's index gets the selected drawable.
        assertEquals(R.drawable.tab_indicator_selected, icon((ImageView) dots.getChildAt(2)));
        assertEquals(R.drawable.tab_indicator_default, icon((ImageView) dots.getChildAt(0)));

        carousel.setCurrentItem(0);
        // The carousel holds views only for pages it has laid out, so after returning to page 0
        // the test waits until the "Il sito" page exists.
        MainLooper.idleUntil(() -> page(carousel, "Il sito") != null);
        page(carousel, "Benvenuti").performClick();
        // The "Benvenuti" page opens nothing; peek leaves the queue untouched for the next check.
        assertNull(shadowOf(main).peekNextStartedActivity());
        page(carousel, "Il sito").performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The "Il sito" page opens Config.BASE_URL + "home.html" with ACTION_VIEW.
        assertEquals(Config.BASE_URL + "home.html", opened.getDataString());
    }

    /**
     * Scans only the pages the carousel currently holds as children, matching carousel_titolo text
     * exactly; it gives null when none matches, which lets idleUntil wait for a page to appear.
     */
    private static View page(Carousel carousel, String title) {
        for (int i = 0; i < carousel.getChildCount(); i++) {
            View page = carousel.getChildAt(i);
            if (((TextView) page.findViewById(R.id.carousel_titolo)).getText().toString().equals(title)) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void webRadioPlaysItsStreamOnItsChannelAndTheStripFollowsIt() {
        MainActivity main = AppHost.launch().get();
        DrawerTest.tapDrawerRow(main, "Trend");
        MainLooper.idleUntil(() -> DrawerTest.shown(main).equals("0/3"));
        // The page for child "3" is the current one: its play button answers once the web radio is known.
        TextView play = DrawerTest.currentPage(main).requireView().findViewById(R.id.play_button);
        MainLooper.idleUntil(play::hasOnClickListeners);

        play.performClick();
        Intent start = AppHost.startIntent(RadioForegroundService.class);
        // The start intent names the web radio's channel, "radioitaliatrend", in
        // CHANNEL_EXTRA_KEY.
        assertEquals("radioitaliatrend", start.getStringExtra(RadioForegroundService.CHANNEL_EXTRA_KEY));
        ServiceController<RadioForegroundService> service = AppHost.runService(RadioForegroundService.class);
        // That channel plays webradio2.m3u8 rather than the live stream.
        assertEquals(Config.BASE_URL + "media/webradio2.m3u8", player(service).getCurrentMediaItem().localConfiguration.uri.toString());
        TextView title = main.findViewById(R.id.main_onair_title);
        // The regex accepts any of three titles, so the test does not depend on which one the
        // strip shows.
        MainLooper.idleUntil(() -> title.getText().toString().matches("Trend Uno|Virale|Algoritmo"));
    }
}
