/*
 * Robolectric tests of the Search fragment opened from the action bar's search button. search
 * types a text, presses a button, waits for a new first result and returns the results as
 * "type+id" tokens, for example "G601 V701". background reads which drawable resource a filter
 * button was inflated with, which shows which filter is highlighted. The tests cover text search
 * and a type filter, the "nothing found" toast, opening each result type, and the keyboard shown
 * on open.
 */
package it.taldalor.radioitaliaand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import it.taldalor.AppTest;
import it.taldalor.AppHost;
import it.taldalor.MainLooper;
import it.taldalor.adv.VideoActivity;
import it.taldalor.handlers.Config;
import it.taldalor.handlers.response.VideoObj;
import it.taldalor.radioitaliaand.section.fragment.Search;
import it.taldalor.radioitaliaand.section.fragment.livelist.FragmentLiveDetail;
import it.taldalor.radioitaliaand.section.fragment.medialist.FragmentMediaDetail;

/** The action bar's search lists the server's matches, by type on the filters; a result opens by its type. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    private static <T extends Fragment> T opened(MainActivity main, Class<T> type) {
        // Matches by isInstance and then casts the fragment found in fragment_container.
        MainLooper.idleUntil(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    private static Search openSearch(MainActivity main) {
        main.findViewById(R.id.actionbar_search).performClick();
        return opened(main, Search.class);
    }

    /** Types the text, presses the given button and waits for new results; returns them as type and id. */
    private static String search(Search search, String text, int button) {
        ((EditText) search.requireView().findViewById(R.id.search_editext)).setText(text);
        ListView list = search.requireView().findViewById(R.id.mediavideo_searched_list);
        // Keeps the current first item, or null for an empty list, to tell fresh results from the
        // old ones.
        Object before = list.getAdapter().getCount() == 0 ? null : list.getAdapter().getItem(0);
        search.requireView().findViewById(button).performClick();
        // Compares by reference, so the wait ends once a new first item object is listed; a search
        // that finds nothing never ends this wait, which is why the empty case below does not go
        // through this helper.
        MainLooper.idleUntil(() -> list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != before);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            VideoObj.Item item = (VideoObj.Item) list.getAdapter().getItem(i);
            // Joins each item's tipomedia and id_media into one token, with a space before each.
            shown.append(' ').append(item.getTipomedia()).append(item.getId_media());
        }
        // trim removes the leading space.
        return shown.toString().trim();
    }

    private static int background(Search search, int button) {
        // Robolectric's drawable shadow gives back the resource id the background was created
        // from.
        return shadowOf(search.requireView().findViewById(button).getBackground()).getCreatedFromResId();
    }

    @Test
    public void textListsItsMatchesVideoFilterNarrowsThemNothingFoundToasts() {
        MainActivity main = AppHost.launch().get();
        Search search = openSearch(main);
        // "rock" finds four results of three types, in the server's order.
        assertEquals("G601 V701 N103 N108", search(search, "rock", R.id.search_button));
        // The play_button3 filter keeps only the video, V701.
        assertEquals("V701", search(search, "rock", R.id.play_button3));
        // The active filter button turns orange and the other one stays grey.
        assertEquals(R.drawable.button_style_orange, background(search, R.id.play_button3));
        assertEquals(R.drawable.button_style_grey, background(search, R.id.play_button4));

        EditText field = search.requireView().findViewById(R.id.search_editext);
        field.setText("polka");
        // The keyboard's Done action starts a search just like the button does.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        MainLooper.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // A search with no matches shows a toast instead of a list.
        assertEquals("Nessun risultato trovato.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldListsAllAndEachResultOpensByItsType() {
        MainActivity main = AppHost.launch().get();
        Search search = openSearch(main);
        // An empty field lists every one of the ten items.
        assertEquals("G601 G602 G603 G604 V701 V702 V703 N103 N104 N108", search(search, "", R.id.search_button));
        ListView list = search.requireView().findViewById(R.id.mediavideo_searched_list);

        // Position 4 is V701, a video; it starts VideoActivity with the media URL under
        // VIDEO_URL_KEY.
        list.getAdapter().getView(4, null, list).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(Config.BASE_URL + "media/video.mp4", video.getStringExtra("VIDEO_URL_KEY"));

        // Position 7 is N103; a news result opens FragmentLiveDetail in fragment_container.
        list.getAdapter().getView(7, null, list).performClick();
        TextView news = opened(main, FragmentLiveDetail.class).requireView().findViewById(R.id.detail_titolo);
        MainLooper.idleUntil(() -> news.getText().toString().equals("Notte rock a Milano"));
        // Back returns to Search, and the same list view still holds the results.
        main.onBackPressed();

        opened(main, Search.class);
        // Position 0 is G601, a gallery; it opens FragmentMediaDetail at "1/4" with the same
        // caption that PhotosTest checks.
        list.getAdapter().getView(0, null, list).performClick();
        View photo = opened(main, FragmentMediaDetail.class).requireView();
        MainLooper.idleUntil(() -> ((TextView) photo.findViewById(R.id.detail_gallerytext)).getText().toString().equals("1/4"));
        assertEquals("Rock in Roma", ((TextView) photo.findViewById(R.id.detail_titolo)).getText().toString());
    }

    @Test
    public void searchOpensWithTheKeyboardOnItsField() {
        MainActivity main = AppHost.launch().get();
        EditText field = openSearch(main).requireView().findViewById(R.id.search_editext);
        // The field has focus, and Robolectric's input manager reports the soft keyboard as shown.
        assertTrue(field.isFocused());
        assertTrue(shadowOf((InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }
}
