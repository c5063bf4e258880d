/*
 * Robolectric tests of app start. One test launches the app and checks that the drawer lists the
 * server's section items in order, the section tabs appear and the ad configuration has loaded.
 * The other clears MainActivity.ACTIVE and the stored ad configuration, stops StubServer and
 * starts the launcher intent. It expects a retry dialog and the bundled ad configuration. It then
 * restarts the server and presses the dialog's positive button, which must start MainActivity.
 */
package it.taldalor.radioitaliaand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import it.taldalor.AppTest;
import it.taldalor.AppHost;
import it.taldalor.ApplicationDS;
import it.taldalor.MainLooper;
import it.taldalor.StubServer;
import it.taldalor.handlers.response.MenuObj;

/** The launcher hands over to the main screen built from the server's menu; retry when the menu is down. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheMainScreenWithTheServerSections() {
        MainActivity main = AppHost.launch().get();

        ListAdapter drawer = ((ListView) main.findViewById(R.id.menu_listview)).getAdapter();
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < drawer.getCount(); i++) {
            MenuObj.Item item = (MenuObj.Item) drawer.getItem(i);
            // Only items flagged as sections are collected, so child rows in the drawer are left
            // out.
            if (item.isSection()) {
                sections.add(item.getName());
            }
        }
        // The four sections come in the server's order.
        assertEquals(Arrays.asList("Live", "Media", "Altro", "Privacy"), sections);
        TabLayout tabs = main.findViewById(R.id.section_tabs);
        // The tabs fill in after launch, so the test waits for all five.
        MainLooper.idleUntil(() -> tabs.getTabCount() == 5);
        assertEquals("Radio", tabs.getTabAt(0).getText().toString());
        // The ad configuration loaded at start has 4 items.
        assertEquals(4, ApplicationDS.getAdvObj().getItems().size());
    }

    @Test
    public void menuDownShowsRetryThatWorksOnceTheServerAnswers() {
        MainActivity.ACTIVE = false;
        ApplicationDS.setAdvObj(null);
        // With the server stopped, the launcher's requests fail and it must show the retry dialog.
        StubServer.stop();
        Activity splash;
        try {
            splash = AppHost.start(AppHost.launcherIntent()).get();
            MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            // The ad configuration falls back to the bundled one.
            MainLooper.idleUntil(() -> ApplicationDS.getAdvObj() != null);
            assertEquals(4, ApplicationDS.getAdvObj().getItems().size());
        } finally {
            // Restarts the server in the finally so the retry below and any later test have it,
            // even if a wait above fails.
            StubServer.start();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the intent in place, so the next line can still take it.
        MainLooper.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
