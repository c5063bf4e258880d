/*
 * Robolectric tests of WebChildActivity, which loads the URL passed in its LINK_WEBHOME extra.
 * Robolectric's WebView has no engine, so the tests call the WebViewClient callbacks themselves
 * and push history entries by hand. The first test checks the progress bar around a page load and
 * the WEBVIEW_COMPLETED broadcast that lets the on-air bar show. The second checks that links load
 * in the same view, that back walks the history and that up closes the activity.
 */
package it.taldalor.radioitaliaand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import it.taldalor.AppTest;
import it.taldalor.AppHost;
import it.taldalor.ApplicationDS;
import it.taldalor.MainLooper;
import it.taldalor.handlers.Config;
import it.taldalor.radioitaliaand.section.fragment.WebHome;

/**
 * WebChildActivity shows its URL in WebHome's WebView. Robolectric's WebView has no engine:
 * the test plays its part, reporting a page's start and end and keeping the history.
 */
@RunWith(RobolectricTestRunner.class)
public class WebChildActivityTest extends AppTest {

    /** The stub's page n (Config is read only once the server runs). */
    private static String page(int n) {
        // page(2) gives BASE_URL + "page/2.html".
        return Config.BASE_URL + "page/" + n + ".html";
    }

    private static WebChildActivity open() {
        // The activity takes its address from the LINK_WEBHOME extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebChildActivity.class).putExtra("LINK_WEBHOME", page(1));
        return (WebChildActivity) AppHost.start(intent).get();
    }

    @Test
    public void loadsItsUrlWithProgressAndAFinishedPageShowsTheOnAirBar() {
        // Waits for the on-air object before opening, so the bar has an author to compare at the
        // end.
        MainLooper.idleUntil(() -> ApplicationDS.getApplication().getOnAirObj() != null);
        WebChildActivity web = open();
        WebView view = web.findViewById(R.id.webview_home);
        assertEquals(page(1), shadowOf(view).getLastLoadedUrl());
        // The activity title is set to the URL itself.
        assertEquals(page(1), web.getTitle().toString());

        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageStarted(view, page(1), null);
        // onPageStarted shows the progress bar, and onPageFinished hides it again.
        assertEquals(View.VISIBLE, web.findViewById(R.id.progressBar_webhome).getVisibility());
        client.onPageFinished(view, page(1));
        assertEquals(View.GONE, web.findViewById(R.id.progressBar_webhome).getVisibility());
        // Robolectric hands on what Android would not: an intent naming a component reaches no registered receiver.
        List<Intent> sent = shadowOf(web.getApplication()).getBroadcastIntents();
        Intent done = sent.get(sent.size() - 1);
        assertEquals(WebHome.WEBVIEW_COMPLETED, done.getAction());
        // The broadcast is limited to the app's package and names no component.
        assertEquals(web.getPackageName(), done.getPackage());
        assertNull(done.getComponent());
        // Idling delivers the broadcast, and the bar then shows the author of the held on-air
        // object.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ApplicationDS.getApplication().getOnAirObj().getAutore(), ((TextView) web.findViewById(R.id.main_onair_author)).getText().toString());
    }

    @Test
    public void linksStayInsideBackWalksTheHistoryAndUpCloses() {
        WebChildActivity web = open();
        WebView view = web.findViewById(R.id.webview_home);
        ShadowWebView engine = shadowOf(view);
        // No engine records history, so the first page is pushed by hand.
        engine.pushEntryToHistory(engine.getLastLoadedUrl());
        // Returning true means the client handled the link itself, by loading page 2 in the same
        // view.
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(view, page(2)));
        assertEquals(page(2), engine.getLastLoadedUrl());
        // The second page goes into the history as well, so back has an entry to return to.
        engine.pushEntryToHistory(engine.getLastLoadedUrl());

        web.onBackPressed();
        // With history behind it, back goes to page 1 in the WebView and leaves the activity open.
        assertEquals(page(1), view.getUrl());
        assertFalse(web.isFinishing());

        shadowOf(web).clickMenuItem(android.R.id.home);
        // The up button in the action bar finishes the activity at once, whatever the history.
        assertTrue(web.isFinishing());
    }
}
