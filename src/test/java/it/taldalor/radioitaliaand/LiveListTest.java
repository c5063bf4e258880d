/*
 * Robolectric tests of the list pages reached from the drawer's News and Concerti rows, and of
 * their detail screen. page finds the section child fragment whose LOCAL argument matches and that
 * has a view. rows waits until a list holds more than its header rows. tap clicks an adapter-built
 * row and returns the item at that position. opened waits until fragment_container holds a given
 * fragment type. The news test checks paging, refresh, Webtrekk tracking, share and switching
 * inside the detail. The concerts test goes from artist to concerts, and from there to a ticket
 * page and a detail.
 */
package it.taldalor.radioitaliaand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Optional;
import java.util.function.Supplier;

import it.taldalor.AppTest;
import it.taldalor.AppHost;
import it.taldalor.MainLooper;
import it.taldalor.handlers.Config;
import it.taldalor.handlers.response.LiveListObj;
import it.taldalor.radioitaliaand.section.SectionContainer;
import it.taldalor.radioitaliaand.section.fragment.LiveList;
import it.taldalor.radioitaliaand.section.fragment.livelist.FragmentLiveDetail;

/** The Altro lists page and open their detail; concerts go artist → concerts → detail. */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest extends AppTest {

    /** The page of the shown section whose LOCAL is local, once its view is there. */
    private static LiveList page(MainActivity main, String local) {
        // Looks at the section container that fills fragment_container after the drawer tap.
        SectionContainer section = (SectionContainer) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // requireArguments throws for any child fragment without arguments, so every page in this
        // container must carry some.
        Supplier<Optional<Fragment>> page = () -> section.getChildFragmentManager().getFragments().stream()
                .filter(f -> local.equals(f.requireArguments().getString(LiveList.LOCAL)) && f.getView() != null).findFirst();
        // A page with the right LOCAL but no view yet is skipped until it has one.
        MainLooper.idleUntil(() -> page.get().isPresent());
        // Runs the search again, now that it is known to find a page.
        return (LiveList) page.get().get();
    }

    /** The fragment's list, once it has rows. */
    private static ListView rows(Fragment fragment, int listId) {
        ListView list = fragment.requireView().findViewById(listId);
        // Counts past the header views, so with one header and one adapter entry this still waits;
        // the first real row ends it.
        MainLooper.idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        return list;
    }

    /** Taps a row as the user does; returns the item behind it. */
    private static LiveListObj.Item tap(ListView list, int position) {
        list.getAdapter().getView(position, null, list).performClick();
        // The item is read by the same position after the click, from the same adapter.
        return (LiveListObj.Item) list.getAdapter().getItem(position);
    }

    private static <T extends Fragment> T opened(MainActivity main, Class<T> type) {
        // Matches by isInstance, so a subclass of the type also ends the wait.
        MainLooper.idleUntil(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    /** Waits until the detail header shows that item's title. */
    private static void headerShows(FragmentLiveDetail detail, LiveListObj.Item item) {
        TextView title = detail.requireView().findViewById(R.id.detail_titolo);
        // Compares against the item's titolo, so it waits until the header has been bound to that
        // item and not to an earlier one.
        MainLooper.idleUntil(() -> title.getText().toString().equals(item.getTitolo()));
    }

    private static boolean tracked(String action) {
        // Reads the Webtrekk tag from Robolectric's captured log; for "news.open" the message must
        // contain "p=app.it_taldalor_radioitaliaand.3_1.news.open,", and the trailing comma stops
        // a longer name from matching.
        return ShadowLog.getLogsForTag("Webtrekk").stream()
                .anyMatch(log -> log.msg.contains("p=app.it_taldalor_radioitaliaand.3_1." + action + ","));
    }

    @Test
    public void newsPagesReloadsAndATapShowsThatItemInTheDetailHeader() {
        MainActivity main = AppHost.launch().get();
        DrawerTest.tapDrawerRow(main, "News");
        LiveList page = page(main, "news");
        ListView news = rows(page, R.id.media_classifica_list);
        // Opening the page logs its news.open event.
        assertTrue(tracked("news.open"));
        assertEquals(11, news.getCount());
        // The last of the 11 rows holds the load-more button.
        news.getAdapter().getView(10, null, news).findViewById(R.id.paged_loadmore).performClick();
        // The count reaches 21 straight after the click, with no idling.
        assertEquals(21, news.getCount());

        // Sets the spinner first, as a swipe does, then starts the reload and waits for the page
        // to clear it.
        page.setRefreshing(true);
        page.onRefresh();
        MainLooper.idleUntil(() -> !page.isRefreshing());

        LiveListObj.Item item = tap(news, 3);
        FragmentLiveDetail detail = opened(main, FragmentLiveDetail.class);
        headerShows(detail, item);
        // The detail logs an event whose name carries the item's id.
        assertTrue(tracked("news.contenuti." + item.getId() + ".open"));
        detail.requireView().findViewById(R.id.btn_share).performClick();
        // The started intent wraps the share intent under EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the item's link_social.
        assertEquals(item.getLink_social(), share.getStringExtra(Intent.EXTRA_TEXT));

        // Row 7 of the detail's own list rebinds the header in place to that row's item.
        headerShows(detail, tap(rows(detail, R.id.live_section_list), 7));
    }

    @Test
    public void concertsGoFromArtistToConcertsWithTicketsToTheConcertDetail() {
        MainActivity main = AppHost.launch().get();
        DrawerTest.tapDrawerRow(main, "Concerti");
        // Row 1 of the concerti page is an artist; tapping it puts a new LiveList of that artist's
        // concerts into fragment_container.
        tap(rows(page(main, "concerti"), R.id.media_classifica_list), 1);
        ListView concerts = rows(opened(main, LiveList.class), R.id.media_classifica_list);
        // The artist's concert list has two rows, and the first one has id 504.
        assertEquals("504", ((LiveListObj.Item) concerts.getItemAtPosition(0)).getId());
        assertEquals(2, concerts.getCount());

        concerts.getAdapter().getView(0, null, concerts).findViewById(R.id.livelist_btn_buy).performClick();
        Intent ticket = shadowOf(main).getNextStartedActivity();
        // The buy button opens WebChildActivity inside the app, not an outside browser.
        assertEquals(WebChildActivity.class.getName(), ticket.getComponent().getClassName());
        // The ticket address carries the concert id, 504, in its file name.
        assertEquals(Config.BASE_URL + "page/ticket504.html", ticket.getStringExtra("LINK_WEBHOME"));

        LiveListObj.Item concert = tap(concerts, 1);
        // Tapping the second concert opens a detail headed with that concert's title.
        headerShows(opened(main, FragmentLiveDetail.class), concert);
    }
}
