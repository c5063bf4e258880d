/*
 * Each test opens the chart through the drawer and waits until DrawerTest.shown reports "1/3". It
 * then takes the chart's RefreshFragment out of the section's pager and waits for its list to
 * fill. Rows are read by building views through the list's adapter. That adapter counts the header
 * at position 0, so entry n sits at position n.
 */
package it.taldalor.radioitaliaand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.taldalor.AppTest;
import it.taldalor.AppHost;
import it.taldalor.MainLooper;
import it.taldalor.handlers.Config;
import it.taldalor.handlers.RefreshFragment;
import it.taldalor.radioitaliaand.section.SectionContainer;

/** The chart lists the server's entries under its header with their marks; a tap opens the entry's link. */
@RunWith(RobolectricTestRunner.class)
public class ChartTest extends AppTest {

    private static RefreshFragment chart(MainActivity main) {
        DrawerTest.tapDrawerRow(main, "Classifica");
        MainLooper.idleUntil(() -> DrawerTest.shown(main).equals("1/3"));
        SectionContainer section = (SectionContainer) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Fragments held by a FragmentPagerAdapter carry the tag "android:switcher:<pager
        // id>:<position>", so position 3 picks the chart's tab.
        return (RefreshFragment) section.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.section_pager + ":3");
    }

    private static ListView loaded(RefreshFragment chart) {
        ListView list = chart.requireView().findViewById(R.id.media_classifica_list);
        // More than one row means that at least one entry has arrived besides the header.
        MainLooper.idleUntil(() -> list.getCount() > 1);
        return list;
    }

    /** The up / down / stable mark of a row, by its picture's resource. */
    private static int mark(ListView list, int row) {
        ImageView delta = list.getAdapter().getView(row, null, list).findViewById(R.id.classifica_delta);
        // Robolectric records which resource a drawable was created from, so marks are compared by
        // resource id instead of by pixels.
        return shadowOf(delta.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void chartListsTheEntriesWithTheirMarksAndATapOpensTheLink() {
        MainActivity main = AppHost.launch().get();
        ListView list = loaded(chart(main));
        // One header plus ten entries make 11 rows.
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(11, list.getCount());
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("#1", ((TextView) first.findViewById(R.id.classifica_position)).getText().toString());
        assertEquals("BANDA SONORA", ((TextView) first.findViewById(R.id.classifica_autore)).getText().toString());

        // Position and id 2 pick the second entry, whose link is page/2.html. The row view passed
        // is the first entry's, so the expected link follows the position, not the view.
        list.performItemClick(first, 2, 2);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebChildActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Config.BASE_URL + "page/2.html", web.getStringExtra("LINK_WEBHOME"));
    }

    /** freccia "0" stable, "1" up, "2" down (entries 801, 802, 803); sharing sends the entry's link. */
    @Test
    public void marksFollowFrecciaShareSendsTheLinkAndARefreshKeepsOneHeader() {
        MainActivity main = AppHost.launch().get();
        RefreshFragment chart = chart(main);
        ListView list = loaded(chart);
        // Rows 1, 2 and 3 hold the first three entries, so their marks read stable, up and down in
        // that order.
        assertEquals(R.drawable.ic_position_stable, mark(list, 1));
        assertEquals(R.drawable.ic_position_up, mark(list, 2));
        assertEquals(R.drawable.ic_position_down, mark(list, 3));

        list.getAdapter().getView(3, null, list).findViewById(R.id.btn_share).performClick();
        // The share button starts a chooser, which carries the send intent as its EXTRA_INTENT.
        // Row 3 is the third entry, whose link is page/3.html.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Config.BASE_URL + "page/3.html", send.getStringExtra(Intent.EXTRA_TEXT));

        // A new adapter signals that the refresh has put in fresh data. A refresh that added the
        // header again would show two headers and 12 rows.
        ListAdapter before = list.getAdapter();
        chart.onRefresh();
        MainLooper.idleUntil(() -> list.getAdapter() != before);
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(11, list.getCount());
    }

    /**
     * The header holds no entry: with a keyboard, the list's selection starts on the first entry,
     * and Enter opens it.
     */
    @Test
    public void enterOpensTheFirstEntryNotTheHeader() {
        MainActivity main = AppHost.launch().get();
        ListView list = loaded(chart(main));
        // The list needs focus to receive the key events. The Enter down and up events together
        // make one press.
        list.requestFocus();
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // page/1.html is the first entry's link, so the press landed on position 1 and not on the
        // header.
        assertEquals(Config.BASE_URL + "page/1.html", shadowOf(main).getNextStartedActivity().getStringExtra("LINK_WEBHOME"));
    }
}
