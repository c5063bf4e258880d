/*
 * Builds LiveListAdapter instances over generated items and checks the row count and the load-more
 * view of chosen rows, clicking that view to open the next page. Rows are drawn against a bare
 * ListView on the application context, and each check calls getCount first, as a list would.
 */
package it.taldalor.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedList;

import it.taldalor.AppTest;
import it.taldalor.handlers.response.LiveListObj;
import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.section.fragment.livelist.LiveListAdapter;

/** The paging rule, through the news list's adapter: a page of 10, then a load-more row while more remain. */
@RunWith(RobolectricTestRunner.class)
public class PagedAdapterTest extends AppTest {

    private static LiveListAdapter adapter(int items) {
        LiveListObj list = new LiveListObj();
        list.setItems(new LinkedList<>());
        for (int i = 0; i < items; i++) {
            // Each item gets its id and title from its index (id "3", title "Item 3"), so rows
            // differ. No other field is set.
            LiveListObj.Item item = new LiveListObj.Item();
            item.setId(String.valueOf(i));
            item.setTitolo("Item " + i);
            list.getItems().add(item);
        }
        LiveListAdapter adapter = new LiveListAdapter(null);
        adapter.setLiveListObj(list);
        return adapter;
    }

    /** The row's load-more view; the list counts its rows before it draws one. */
    private static View loadMore(LiveListAdapter adapter, int position) {
        adapter.getCount();
        View row = adapter.getView(position, null, new ListView(RuntimeEnvironment.getApplication()));
        return row.findViewById(R.id.paged_loadmore);
    }

    private static boolean showsLoadMore(LiveListAdapter adapter, int position) {
        return loadMore(adapter, position).getVisibility() == View.VISIBLE;
    }

    @Test
    public void loadMoreRowFollowsEachPageWhileMoreItemsRemain() {
        LiveListAdapter news = adapter(26);
        // 26 items give a first page of 10 item rows plus one load-more row at position 10, hence
        // 11. Row 9 is an item, so its load-more view stays hidden.
        assertEquals(11, news.getCount());
        assertFalse(showsLoadMore(news, 9));
        assertTrue(showsLoadMore(news, 10));
        loadMore(news, 10).performClick();
        // One click adds a page: 20 item rows plus a new load-more row at position 20 make 21, and
        // row 10 is now a plain item.
        assertEquals(21, news.getCount());
        assertFalse(showsLoadMore(news, 10));
        loadMore(news, 20).performClick();
        // The third page holds only the 6 items left, so 20 plus 6 reaches all 26 rows, and no
        // load-more row follows.
        assertEquals(26, news.getCount());
        assertFalse(showsLoadMore(news, 25));
    }

    @Test
    public void rowsNeverOutnumberItems() {
        // Exactly one full page needs no load-more row, so 10 items give 10 rows.
        assertEquals(10, adapter(10).getCount());
        assertFalse(showsLoadMore(adapter(10), 9));
        LiveListAdapter eleven = adapter(11);
        assertEquals(11, eleven.getCount());
        // 11 items show 10 rows plus a load-more row. The click reveals the eleventh item, and the
        // count stays 11 because the load-more row goes away.
        loadMore(eleven, 10).performClick();
        assertEquals(11, eleven.getCount());
        assertFalse(showsLoadMore(eleven, 10));
        // No items give no rows, not even a load-more row.
        assertEquals(0, adapter(0).getCount());
    }
}
