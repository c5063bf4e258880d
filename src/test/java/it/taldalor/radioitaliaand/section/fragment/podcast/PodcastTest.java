/*
 * Drives the podcast section under Robolectric: the drawer's Podcast page lists programmes, a
 * programme opens its episode list, and tapping an episode row starts it in the ExoPlayer of a
 * PodcastMediaSessionService that the test builds itself. sessionService must run before the app's
 * media controller binds, because it registers the session binder that the bind will receive. The
 * service field is shared with destroyService, which tears the service down after each test. The
 * release test also calls destroyService itself and builds a new service before each further case.
 * episode registers a duration for a URL with the shadow metadata retriever and must be called
 * before the row for that URL is tapped.
 */
package it.taldalor.radioitaliaand.section.fragment.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaSessionService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import it.taldalor.AppTest;
import it.taldalor.AppHost;
import it.taldalor.Decoders;
import it.taldalor.MainLooper;
import it.taldalor.StubServer;
import it.taldalor.handlers.Config;
import it.taldalor.handlers.media.MediaControllerHandler;
import it.taldalor.handlers.response.PodCastListObj;
import it.taldalor.radioitaliaand.DrawerTest;
import it.taldalor.radioitaliaand.MainActivity;
import it.taldalor.radioitaliaand.R;
import it.taldalor.services.PodcastMediaSessionService;
import it.taldalor.services.RadioForegroundService;

/** Programmes, a programme's episodes, an episode played through the media session. */
@RunWith(RobolectricTestRunner.class)
public class PodcastTest extends AppTest {

    @Before
    public void decoders() {
        Decoders.install();
    }

    /**
     * Set by sessionService and stays null in tests that never build the service. Each call to
     * sessionService replaces it, so an earlier service must be destroyed first or it is never
     * torn down.
     */
    private ServiceController<PodcastMediaSessionService> service;

    /**
     * The host runs the session service and hands its binder to whoever binds it, as Android does;
     * returns its player.
     */
    private ExoPlayer sessionService() {
        Application app = RuntimeEnvironment.getApplication();
        // The action is media3's session interface, the one MediaSessionService.onBind answers
        // with the session binder a controller needs.
        Intent bind = new Intent(MediaSessionService.SERVICE_INTERFACE).setClass(app, PodcastMediaSessionService.class);
        service = Robolectric.buildService(PodcastMediaSessionService.class, bind).create();
        // Any later bindService from the app to this component receives this binder straight from
        // the shadow application, in place of a real system bind.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PodcastMediaSessionService.class), service.get().onBind(bind));
        // Reads the service's private field by its name. ReflectionHelpers fails if the field is
        // renamed or removed.
        return ReflectionHelpers.getField(service.get(), "player");
    }

    /** Stopped and unbound, or at the end of the process, the service goes. */
    @After
    public void destroyService() {
        // Null when the test never called sessionService, for example the listener and adapter
        // tests that stay off the service.
        if (service != null) {
            service.destroy();
        }
    }

    /** Whether the app asked to stop that service since the last look. */
    private static boolean stopAsked(Class<?> type) {
        Application app = RuntimeEnvironment.getApplication();
        // Each call drains the shadow's queue of stop requests up to the first match, so a later
        // call sees only stops made after this one. Stops of other services that are drained along
        // the way are lost.
        for (Intent stopped = shadowOf(app).getNextStoppedService(); stopped != null; stopped = shadowOf(app).getNextStoppedService()) {
            if (stopped.getComponent().getClassName().equals(type.getName())) {
                return true;
            }
        }
        return false;
    }

    /** The device reads an episode's length from its file: every stub episode is the same 2 s sound. */
    private static String episode(int n) {
        String url = Config.BASE_URL + "media/episode" + n + ".mp3";
        // The duration is in milliseconds: 2063 ms is about 2 s, which the ad tag later reports as
        // ang_conlen=2 and which lets an episode reach its end quickly.
        ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_DURATION, "2063");
        return url;
    }

    /** Opens the drawer's Podcast page, taps the first programme and waits for its episodes. */
    private static ListView openProgramme(MainActivity main) {
        DrawerTest.tapDrawerRow(main, "Podcast");
        MainLooper.idleUntil(() -> DrawerTest.shown(main).equals("1/0"));
        ListView programmes = DrawerTest.currentPage(main).requireView().findViewById(R.id.media_classifica_list);
        // Waits until the stub server's three programmes are all listed before tapping the first
        // one.
        MainLooper.idleUntil(() -> programmes.getCount() == 3);
        programmes.performItemClick(null, 0, 0);
        MainLooper.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PodCastList);
        View page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        assertEquals("Buongiorno Musica", ((TextView) page.findViewById(R.id.podcastlist_text)).getText().toString());
        ImageView icon = page.findViewById(R.id.podcastlist_image);
        MainLooper.idleUntil(() -> icon.getDrawable() != null);
        // The drawable must come from the programme's own image, not from the app-bar logo
        // resource that a failed or missing load would leave.
        assertNotEquals(R.drawable.logo_appbar, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ListView episodes = page.findViewById(R.id.mediavideo_listvideo);
        // ListView's count includes the header, so more than 1 means at least one episode row has
        // arrived.
        MainLooper.idleUntil(() -> episodes.getCount() > 1);
        return episodes;
    }

    private static PodCastListAdapter adapter(ListView episodes) {
        // The list carries a header, so getAdapter returns the wrapper. Positions passed to the
        // app's adapter therefore have no header offset: position 0 is the first episode.
        return (PodCastListAdapter) ((HeaderViewListAdapter) episodes.getAdapter()).getWrappedAdapter();
    }

    private static View row(ListView episodes, int position) {
        // Builds a new row with no view to recycle, so it reflects the adapter's state at this
        // moment rather than whatever the ListView last drew.
        return adapter(episodes).getView(position, null, episodes);
    }

    private static boolean current(ListView episodes, int position) {
        // Compares the adapter's current item against the item at that position.
        return adapter(episodes).isCurrentItem(adapter(episodes).getItem(position));
    }

    /** Which of play, pause and loading a row shows. */
    private static int shows(View row) {
        // Returns the first visible id in this order, or NO_ID when the row shows none of the
        // three.
        for (int id : new int[] {R.id.podcastlist_play, R.id.podcastlist_pause, R.id.podcastlist_progress}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                return id;
            }
        }
        return View.NO_ID;
    }

    @Test
    public void tappedEpisodePlaysInTheSessionAndASecondTapPauses() {
        MainActivity main = AppHost.launch().get();
        ExoPlayer player = sessionService();
        ListView episodes = openProgramme(main);

        String url = episode(1);
        row(episodes, 0).performClick();
        // Tapping an episode must ask the live radio's foreground service to stop before the
        // session plays.
        assertTrue(stopAsked(RadioForegroundService.class));
        MainLooper.idleUntil(() -> player.getCurrentMediaItem() != null);
        MediaItem item = player.getCurrentMediaItem();
        assertEquals(url, item.localConfiguration.uri.toString());
        String adTag = item.localConfiguration.adsConfiguration.adTagUri.toString();
        // The tag is passed as the assertion message so a failure prints it. The check needs the
        // on-demand audio prefix and the 2 s length taken from the registered duration.
        assertTrue(adTag, adTag.startsWith(Config.BASE_URL + "vast?s=ritam_ondem_spage/audio&") && adTag.contains("&ang_conlen=2&"));
        // The row switches to its pause control only once the episode is playing.
        MainLooper.idleUntil(() -> shows(row(episodes, 0)) == R.id.podcastlist_pause);
        // media3 starts the service for its notification; the host runs that start.
        service.withIntent(AppHost.startIntent(PodcastMediaSessionService.class)).startCommand(0, 1);

        // A second tap on the current row pauses the player without clearing it.
        row(episodes, 0).performClick();
        MainLooper.idleUntil(() -> !player.getPlayWhenReady());
    }

    @Test
    public void listenerAddedBeforeTheControllerConnectsHearsThePlayerUntilRemoved() {
        ExoPlayer player = sessionService();
        // The handler is created before the service's binder is connected, so the listener below
        // is added while no controller exists yet.
        MediaControllerHandler handler = MediaControllerHandler.Companion.newInstance(RuntimeEnvironment.getApplication());
        List<Boolean> heard = new ArrayList<>();
        Player.Listener listener = new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                heard.add(isPlaying);
            }
        };
        handler.addPlayerListener(listener);
        MainLooper.idleUntil(() -> handler.isControllerReady().getValue());
        handler.playWhenReady(episode(1), null, "T", null, null);
        // The listener hears isPlaying=true, which proves that a listener added before the
        // connection is attached once the controller arrives.
        MainLooper.idleUntil(() -> handler.isPlaying() && heard.contains(true));

        // Pausing would report isPlaying=false to an attached listener, so an unchanged count
        // after the removal shows the listener is gone.
        int before = heard.size();
        handler.removePlayerListener(listener);
        handler.pause();
        MainLooper.idleUntil(() -> !player.getPlayWhenReady() && !handler.isPlaying());
        assertEquals(before, heard.size());
        handler.release(null, false);
    }

    @Test
    public void currentRowShowsLoadingPlayingOrPausedAndTheOthersPlay() {
        // Two items, A at position 0 and B at position 1.
        PodCastListObj list = (PodCastListObj) new PodCastListObj().parse("[{\"file\": \"a.mp3\", \"titolo\": \"A\"}, {\"file\": \"b.mp3\", \"titolo\": \"B\"}]");
        PodCastListAdapter adapter = new PodCastListAdapter();
        adapter.setPodCastListObj(list);
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        // The mapping is Loading to the spinner, Pause to the play control (to resume) and Playing
        // to the pause control.
        adapter.setCurrentItem(new PodCastListAdapter.CurrentItem(list.getItems().get(0), PodCastListAdapter.CurrentItem.State.Loading.INSTANCE));
        assertEquals(R.id.podcastlist_progress, shows(adapter.getView(0, null, parent)));
        adapter.setCurrentItemState(PodCastListAdapter.CurrentItem.State.Pause.INSTANCE);
        assertEquals(R.id.podcastlist_play, shows(adapter.getView(0, null, parent)));
        adapter.setCurrentItemState(PodCastListAdapter.CurrentItem.State.Playing.INSTANCE);
        // This row view is kept so it can be handed to the adapter again as a recycled view for
        // position 1.
        View playing = adapter.getView(0, null, parent);
        assertEquals(R.id.podcastlist_pause, shows(playing));
        // A recycled row drops the state of the row it showed before.
        assertEquals(R.id.podcastlist_play, shows(adapter.getView(1, playing, parent)));
    }

    @Test
    public void episodesComeAPageAtATimeAndAnotherRowSwitchesTheEpisode() {
        MainActivity main = AppHost.launch().get();
        ExoPlayer player = sessionService();
        ListView episodes = openProgramme(main);
        // Positions 0–9 hold the first page of episodes and position 10 holds the load-more
        // control. The click loads the next page synchronously, giving 14 positions.
        assertEquals(11, adapter(episodes).getCount());
        row(episodes, 10).findViewById(R.id.paged_loadmore).performClick();
        assertEquals(14, adapter(episodes).getCount());

        // Row 0 is registered only so the player can read its length; its URL is not needed here.
        episode(1);
        row(episodes, 0).performClick();
        MainLooper.idleUntil(() -> current(episodes, 0));
        String url = episode(13);
        row(episodes, 12).performClick();
        // The current row moves as soon as the tap happens, before the player has switched media.
        assertTrue(current(episodes, 12) && !current(episodes, 0));
        MainLooper.idleUntil(() -> player.getCurrentMediaItem().localConfiguration.uri.toString().equals(url));
        // The new episode starts playing at once rather than waiting in a paused state.
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void endOfTheEpisodeThePausedEpisodeOnLiveRadioAndAPlayerErrorReleaseThePlayer() {
        MainActivity main = AppHost.launch().get();
        ExoPlayer first = sessionService();
        ListView episodes = openProgramme(main);

        episode(1);
        row(episodes, 0).performClick();
        MainLooper.idleUntil(() -> current(episodes, 0));
        // The 2 s episode plays to its end. The row then stops being current and the app asks to
        // stop the session service.
        MainLooper.idleUntil(() -> first.getPlaybackState() == Player.STATE_ENDED);
        MainLooper.idleUntil(() -> !current(episodes, 0));
        assertTrue(stopAsked(PodcastMediaSessionService.class));
        // A new service and player stand in for the stopped one, so the next case starts from a
        // fresh session.
        destroyService();
        ExoPlayer second = sessionService();

        // Paused, the episode cannot end by itself: only the live radio's start releases it.
        episode(2);
        row(episodes, 1).performClick();
        MainLooper.idleUntil(() -> shows(row(episodes, 1)) == R.id.podcastlist_pause);
        row(episodes, 1).performClick();
        MainLooper.idleUntil(() -> !second.getPlayWhenReady());
        main.findViewById(R.id.main_onair_play).performClick();
        AppHost.startIntent(RadioForegroundService.class);
        MainLooper.idleUntil(() -> !current(episodes, 1));
        assertTrue(stopAsked(PodcastMediaSessionService.class));
        destroyService();
        ExoPlayer third = sessionService();

        // With the stub server down, the episode cannot load, which raises a player error. The
        // finally block restarts the server for the tests that follow.
        StubServer.stop();
        try {
            episode(3);
            row(episodes, 2).performClick();
            MainLooper.idleUntil(() -> current(episodes, 2));
            MainLooper.idleUntil(() -> third.getPlayerError() != null);
            MainLooper.idleUntil(() -> !current(episodes, 2));
            assertTrue(stopAsked(PodcastMediaSessionService.class));
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void episodeListMadeAgainKeepsItsHeader() {
        MainActivity main = AppHost.launch().get();
        openProgramme(main);
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment list = fm.findFragmentById(R.id.fragment_container);
        // Detaching and attaching the fragment destroys and rebuilds its view. The list must then
        // carry exactly one header, neither dropping it nor adding a second one.
        fm.beginTransaction().detach(list).commitNow();
        fm.beginTransaction().attach(list).commitNow();

        assertEquals(1, ((ListView) list.requireView().findViewById(R.id.mediavideo_listvideo)).getHeaderViewsCount());
        assertEquals("Buongiorno Musica", ((TextView) list.requireView().findViewById(R.id.podcastlist_text)).getText().toString());
    }
}
