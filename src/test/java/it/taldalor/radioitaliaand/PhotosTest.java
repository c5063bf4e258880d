/*
 * Robolectric tests of the photo list in the Media section and of the FragmentMediaDetail it
 * opens. openPhotos launches the app, taps the drawer's Foto row and waits for section 1 at tab 1.
 * photoList fetches that tab's page by its pager tag and waits for rows. galleryText waits until
 * the detail fills fragment_container and its "n/total" counter has text. One test walks the
 * gallery and share from a tapped photo. The other opens a photo by id through
 * MainActivity.openFragmentSection.
 */
package it.taldalor.radioitaliaand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.taldalor.AppTest;
import it.taldalor.AppHost;
import it.taldalor.MainLooper;
import it.taldalor.handlers.response.MenuObj;
import it.taldalor.radioitaliaand.section.SectionContainer;
import it.taldalor.radioitaliaand.section.fragment.medialist.FragmentMediaDetail;

/** The photo list opens a photo's detail with its gallery pager, arrows, "n/total" and share. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest extends AppTest {

    /** Opens the drawer's "Foto" and waits for the photo list to load. */
    private static MainActivity openPhotos() {
        MainActivity main = AppHost.launch().get();
        DrawerTest.tapDrawerRow(main, "Foto");
        // Foto opens the Media section (id 1) at its tab 1.
        MainLooper.idleUntil(() -> DrawerTest.shown(main).equals("1/1"));
        return main;
    }

    private static ListView photoList(MainActivity main) {
        SectionContainer section = (SectionContainer) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Builds the pager tag from the layout id R.id.section_pager, which matches the one
        // currentPage builds only while the pager keeps that id; for tab 1 it reads
        // "android:switcher:<section_pager>:1".
        Fragment page = section.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.section_pager + ":1");
        ListView list = page.requireView().findViewById(R.id.mediavideo_listvideo);
        // Waits until at least one photo row is there.
        MainLooper.idleUntil(() -> list.getCount() > 0);
        return list;
    }

    /** The detail shown on top of the section, once its gallery has been bound. */
    private static TextView galleryText(MainActivity main) {
        // The detail replaces the section in fragment_container rather than opening inside the
        // pager.
        MainLooper.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentMediaDetail);
        TextView text = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView().findViewById(R.id.detail_gallerytext);
        // The counter stays empty until the gallery has been bound, so a non-empty text marks that
        // point.
        MainLooper.idleUntil(() -> text.length() > 0);
        return text;
    }

    @Test
    public void tappedPhotoShowsItsGalleryShareSendsTheCaptionAndTheArrowMovesEvenWhileAnotherLoads() {
        MainActivity main = openPhotos();
        ListView list = photoList(main);
        list.getAdapter().getView(0, null, list).performClick();

        TextView counter = galleryText(main);
        // The first photo's gallery has 4 pictures and starts at the first.
        assertEquals("1/4", counter.getText().toString());
        main.findViewById(R.id.detail_imageright).performClick();
        // The right arrow moves the counter at once, from "1/4" to "2/4".
        assertEquals("2/4", counter.getText().toString());

        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_share).getVisibility());
        main.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Share sends the photo's caption as its text.
        assertEquals("Rock in Roma", send.getStringExtra(Intent.EXTRA_TEXT));

        // Another photo picked: until its gallery lands, the arrow still moves the one shown.
        ListView others = main.findViewById(R.id.list_detail);
        others.getAdapter().getView(1, null, others).performClick();
        main.findViewById(R.id.detail_imageright).performClick();
        // No idling happens between the pick and the arrow, so the counter goes from "2/4" to
        // "3/4" on the gallery still shown.
        assertEquals("3/4", counter.getText().toString());
    }

    @Test
    public void sectionDetailOpensThatPhotoOnceTheListHasLoaded() {
        MainActivity main = openPhotos();
        SectionContainer section = (SectionContainer) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        MenuObj.Item media = (MenuObj.Item) section.requireArguments().getSerializable(SectionContainer.SECTION_ITEM);
        // Asks for the Media section item at tab 1 with id "603", and the detail for that photo
        // must open once the list has loaded.
        main.openFragmentSection(media, 1, null, "603");

        // Called only to wait until that detail is bound.
        galleryText(main);
        assertEquals("Estate in piazza", ((TextView) main.findViewById(R.id.detail_titolo)).getText().toString());
    }
}
