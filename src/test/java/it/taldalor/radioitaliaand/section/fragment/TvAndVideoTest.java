/*
 * Robolectric tests of the TV page's GUARDA button and OnAirTvActivity, and of the Video list and
 * VideoActivity. A @Before gives the video URL a 2000 ms duration. playing checks that on-air
 * audio was stopped, reads the activity's player through reflection and checks its ad tag. Further
 * tests stop StubServer to check the error toast and the retry. Others hand results straight to
 * the page's private iParser, after the page has been left or the activity destroyed, to check
 * that late results do nothing.
 */
package it.taldalor.radioitaliaand.section.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import it.taldalor.AppTest;
import it.taldalor.AppHost;
import it.taldalor.MainLooper;
import it.taldalor.StubServer;
import it.taldalor.adv.VideoActivity;
import it.taldalor.handlers.Config;
import it.taldalor.handlers.downloader.IParser;
import it.taldalor.radioitaliaand.DrawerTest;
import it.taldalor.radioitaliaand.MainActivity;
import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.section.fragment.onairtv.OnAirTvActivity;
import it.taldalor.services.RadioForegroundService;

/** The TV page and OnAirTvActivity, the video list and VideoActivity. */
@RunWith(RobolectricTestRunner.class)
public class TvAndVideoTest extends AppTest {

    // Read once the server runs: Config takes its port when the class is first used.
    private final String video = Config.BASE_URL + "media/video.mp4";

    /** The stub's video lasts 2 s, as the device reads it from the file. */
    @Before
    public void videoDuration() {
        // playing expects ang_conlen "2" in the ad tag, which matches this 2000 ms duration.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
    }

    /** The item the activity's player holds, after on-air audio was stopped; checks its ad tag. */
    private static MediaItem.LocalConfiguration playing(Activity activity, String adConfig) {
        assertEquals(RadioForegroundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Reads the activity's private mediaPlayer field by name through reflection.
        ExoPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        MediaItem.LocalConfiguration item = player.getCurrentMediaItem().localConfiguration;
        Uri adTag = item.adsConfiguration.adTagUri;
        // The tag must begin with BASE_URL + "vast?s=" + the given ad configuration +
        // "&type=vmap&"; the message shows the whole tag on failure.
        assertTrue(adTag.toString(), adTag.toString().startsWith(Config.BASE_URL + "vast?s=" + adConfig + "&type=vmap&"));
        assertEquals("2", adTag.getQueryParameter("ang_conlen"));
        return item;
    }

    private static TextView tvButton(MainActivity main) {
        DrawerTest.tapDrawerRow(main, "Tv");
        // Tv opens section 0 at tab 1, the TV page.
        MainLooper.idleUntil(() -> DrawerTest.shown(main).equals("0/1"));
        return DrawerTest.currentPage(main).requireView().findViewById(R.id.play_button);
    }

    @Test
    public void guardaOpensOnAirTvPlayingTheTvStream() {
        MainActivity main = AppHost.launch().get();
        TextView guarda = tvButton(main);
        assertEquals("GUARDA", guarda.getText().toString());
        // The button gets its listener only once the stream data has loaded; while the server is
        // down it has none.
        MainLooper.idleUntil(guarda::hasOnClickListeners);

        guarda.performClick();
        // follow brings up the activity that main just started.
        Activity tv = AppHost.follow(main).get();
        assertEquals(OnAirTvActivity.class, tv.getClass());
        assertEquals(video, playing(tv, "ritam_lives_raita/video").uri.toString());
    }

    @Test
    public void tvEndpointDownShowsAToastAndRetries() {
        MainActivity main = AppHost.launch().get();
        // Another section, so that the TV page is made anew while the server is down.
        DrawerTest.tapDrawerRow(main, "Video");
        MainLooper.idleUntil(() -> DrawerTest.shown(main).equals("1/2"));
        StubServer.stop();
        TextView guarda;
        try {
            guarda = tvButton(main);
            // A failed stream read shows this toast and leaves GUARDA without a listener.
            MainLooper.idleUntil(() -> "Errore durante la lettura dello streaming".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(guarda.hasOnClickListeners());
        } finally {
            StubServer.start();
        }
        // After the server restarts, the page retries and the listener appears without any user
        // action.
        MainLooper.idleUntil(guarda::hasOnClickListeners);
    }

    @Test
    public void tappedVideoOpensVideoActivityPlayingIt() {
        MainActivity main = AppHost.launch().get();
        DrawerTest.tapDrawerRow(main, "Video");
        MainLooper.idleUntil(() -> DrawerTest.shown(main).equals("1/2"));
        ListView list = DrawerTest.currentPage(main).requireView().findViewById(R.id.mediavideo_listvideo);
        // The Video page lists three videos.
        MainLooper.idleUntil(() -> list.getCount() == 3);

        list.getAdapter().getView(1, null, list).performClick();
        Activity opened = AppHost.follow(main).get();
        assertEquals(VideoActivity.class, opened.getClass());
        // VideoActivity plays the same URL with a different ad configuration from the TV stream.
        assertEquals(video, playing(opened, "ritam_ondem_spage/video").uri.toString());
    }

    /** What the TV page's download reports lands here, as the downloader hands it over. */
    private static IParser download(Fragment tv) {
        // The page's private iParser field is where the downloader hands over results, so calling
        // it stands in for a finished download.
        return ReflectionHelpers.getField(tv, "iParser");
    }

    @Test
    public void failedDownloadRetriesNothingOnceTheUserLeftThePage() {
        MainActivity main = AppHost.launch().get();
        tvButton(main);
        Fragment tv = DrawerTest.currentPage(main);
        // An error reported while the page is still shown.
        download(tv).pError();
        main.findViewById(R.id.actionbar_logo).performClick();
        MainLooper.idleUntil(() -> !tv.isAdded());

        // Two seconds are run on the main looper after the page was detached; no toast may appear,
        // so nothing runs for the error once the page is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void downloadLandingAfterTheScreenClosedIsDropped() {
        ActivityController<MainActivity> main = AppHost.launch();
        TextView guarda = tvButton(main.get());
        MainLooper.idleUntil(guarda::hasOnClickListeners);
        Fragment tv = DrawerTest.currentPage(main.get());
        // Keeps the stream object the page already loaded, to hand over again later.
        Object loaded = ReflectionHelpers.getField(tv, "streamingOnAirObj");
        main.pause().stop().destroy();

        // The test has no assertion: it passes as long as handing a result to a page whose
        // activity was destroyed does not throw.
        download(tv).pCompleted(loaded);
    }
}
