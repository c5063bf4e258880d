/*
 * Robolectric tests of the main screen's on-air strip, its author and title text views. nowPlaying
 * reads the on-air endpoint directly, and strip reads the two views in the same "author - title"
 * form, so the two strings can be compared. reload waits until the application swaps in a new
 * OnAirObj. update parses a given response, stores it on the application, broadcasts RELOAD_ONAIR
 * and idles the main looper, so the strip is bound by the time it returns.
 */
package it.taldalor.radioitaliaand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.taldalor.AppTest;
import it.taldalor.AppHost;
import it.taldalor.ApplicationDS;
import it.taldalor.MainLooper;
import it.taldalor.handlers.Config;
import it.taldalor.handlers.response.OnAirObj;
import it.taldalor.utility.NetworkUtility;

/** The on-air strip shows what plays now and follows the 15 s reload. */
@RunWith(RobolectricTestRunner.class)
public class OnAirStripTest extends AppTest {

    private static String nowPlaying() {
        // Posts to URL_ONAIR and parses the answer with the same OnAirObj parser the app uses.
        OnAirObj now = (OnAirObj) new OnAirObj().parse(NetworkUtility.post(Config.URL_ONAIR));
        // For an answer with autore "A" and titolo_brano "B" this gives "A - B".
        return now.getAutore() + " - " + now.getTitolo_brano();
    }

    private static String strip(MainActivity main) {
        return ((TextView) main.findViewById(R.id.main_onair_author)).getText() + " - "
                + ((TextView) main.findViewById(R.id.main_onair_title)).getText();
    }

    private static void reload() {
        OnAirObj shown = ApplicationDS.getApplication().getOnAirObj();
        // Compares by reference, so the wait ends when a new object is stored, even if its content
        // is the same.
        MainLooper.idleUntil(() -> ApplicationDS.getApplication().getOnAirObj() != shown);
    }

    @Test
    public void stripShowsWhatPlaysNowAndADirettaShowsTheStationAsAuthor() {
        MainActivity main = AppHost.launch().get();
        String before = nowPlaying();
        reload();
        String after = nowPlaying();
        String shown = strip(main);
        // The strip may have been bound from either answer, so both the one read before the reload
        // and the one read after are accepted.
        assertTrue(shown + " is neither " + before + " nor " + after, shown.equals(before) || shown.equals(after));

        // The flag is static on ApplicationDS; the finally resets it even if the wait fails, so
        // later tests do not start in the diretta state.
        ApplicationDS.setRadioSanRemoIsActive(true);
        try {
            reload();
        } finally {
            ApplicationDS.setRadioSanRemoIsActive(false);
        }
        // With the flag set, the reload shows the station as author and "Diretta" as title in
        // place of the song.
        assertEquals("RadioItalia - Diretta", strip(main));
    }

    /** An on-air update as the reload hands it to the strip. */
    private static void update(String response) {
        ApplicationDS.getApplication().setOnAirObj((OnAirObj) new OnAirObj().parse(response));
        // The strip rebinds on this broadcast, not on setOnAirObj alone.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ApplicationDS.RELOAD_ONAIR));
        // Idling delivers the broadcast on the main looper before the caller checks the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void authorHiddenForAnUpdateWithoutOneShowsAgainWithTheNext() {
        MainActivity main = AppHost.launch().get();
        // Waits until the app's own first on-air load has finished before injecting updates.
        MainLooper.idleUntil(() -> ApplicationDS.getApplication().getOnAirObj() != null);
        TextView author = main.findViewById(R.id.main_onair_author);
        update("[{\"titolo_brano\": \"Senza autore\"}]");
        // An entry without "autore" hides the author view entirely (GONE) rather than showing
        // empty text.
        assertEquals(View.GONE, author.getVisibility());

        update("[{\"titolo_brano\": \"Aria Nuova\", \"autore\": \"Giulia Neri\"}]");
        // The next update that has an author makes the view visible again and sets its text.
        assertEquals(View.VISIBLE, author.getVisibility());
        assertEquals("Giulia Neri", author.getText().toString());
    }
}
