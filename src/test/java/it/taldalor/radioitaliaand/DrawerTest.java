/*
 * Robolectric tests that drive the main screen through its drawer, its action-bar logo and the
 * back button. tapDrawerRow presses the menu button and draws frames until the drawer is open. It
 * then clicks each row whose name matches and draws until the drawer has closed. shown and
 * currentPage read the section container held in fragment_container and its pager to report which
 * section and tab are up. The other test classes also call these three static helpers. Every wait
 * goes through MainLooper.idleUntil and never a fixed delay.
 */
package it.taldalor.radioitaliaand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import it.taldalor.AppTest;
import it.taldalor.AppHost;
import it.taldalor.MainLooper;
import it.taldalor.handlers.Config;
import it.taldalor.handlers.response.MenuObj;
import it.taldalor.radioitaliaand.section.SectionContainer;

/** The drawer opens sections at a child's tab or a child's remote page; the logo; back twice exits. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends AppTest {

    /** Draws frames of the screen, as the device does, which moves the drawer, until the condition holds. */
    private static void drawUntil(MainActivity main, BooleanSupplier condition) {
        // Bitmap.createBitmap rejects a zero width or height, so the decor view must already be
        // laid out when this is called.
        View screen = main.getWindow().getDecorView();
        // The bitmap is made once, at the current screen size, and only gives draw a target; its
        // pixels are never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Each idle step draws the whole window into the canvas first and only then checks the
        // condition.
        MainLooper.idleUntil(() -> {
            screen.draw(canvas);
            return condition.getAsBoolean();
        });
    }

    /** Opens the drawer with the menu button and taps the row with that name. */
    public static void tapDrawerRow(MainActivity main, String name) {
        // The click only starts the opening, so the drawer is not open yet when it returns.
        main.findViewById(R.id.main_menu).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawUntil(main, () -> drawer.isDrawerOpen(GravityCompat.START));
        ListView list = main.findViewById(R.id.menu_listview);
        // The loop has no break, so every row with that name gets a click; every item must be a
        // MenuObj.Item or the cast throws.
        for (int i = 0; i < list.getCount(); i++) {
            if (((MenuObj.Item) list.getItemAtPosition(i)).getName().equals(name)) {
                // Clicks a row view that the adapter builds fresh, so the adapter's own listener
                // on that view runs rather than the ListView's item-click path.
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        // Returns only once the drawer is shut, so callers can wait on the section that the row
        // opened.
        drawUntil(main, () -> !drawer.isDrawerOpen(GravityCompat.START));
    }

    /** The page fragment that the shown section's pager shows. */
    public static Fragment currentPage(MainActivity main) {
        SectionContainer section = (SectionContainer) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager pager = section.requireView().findViewById(R.id.section_pager);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // returns null while the current page has not been created.
        return section.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
    }

    /** The section shown and its pager's current tab. */
    public static String shown(MainActivity main) {
        SectionContainer section = (SectionContainer) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        MenuObj.Item item = (MenuObj.Item) section.requireArguments().getSerializable(SectionContainer.SECTION_ITEM);
        ViewPager pager = section.requireView().findViewById(R.id.section_pager);
        // For example "1/3" means the section item with id 1 is shown with its pager at tab 3.
        return item.getId() + "/" + pager.getCurrentItem();
    }

    @Test
    public void childOpensItsSectionAtItsTabLogoGoesHomeBackTwiceExits() {
        MainActivity main = AppHost.launch().get();
        tapDrawerRow(main, "Classifica");
        // The Classifica child has to open its parent section (id 1) at its own tab 3, not at the
        // section's first tab.
        MainLooper.idleUntil(() -> shown(main).equals("1/3"));

        main.findViewById(R.id.actionbar_logo).performClick();
        // The logo goes back to section 0 at tab 0.
        MainLooper.idleUntil(() -> shown(main).equals("0/0"));

        main.onBackPressed();
        // The first back press from the home section leaves the activity running; the second one
        // finishes it.
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void remoteChildOpensItsAddressOutside() {
        MainActivity main = AppHost.launch().get();
        tapDrawerRow(main, "Sito");
        // A child with a remote page starts an outside ACTION_VIEW activity instead of opening a
        // section.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Config.BASE_URL + "home.html", view.getDataString());
    }

    @Test
    public void backClosesADetailThenAsksBeforeExiting() {
        MainActivity main = AppHost.launch().get();
        tapDrawerRow(main, "Foto");
        MainLooper.idleUntil(() -> shown(main).equals("1/1"));
        ListView photos = currentPage(main).requireView().findViewById(R.id.mediavideo_listvideo);
        MainLooper.idleUntil(() -> photos.getCount() > 0);
        photos.getAdapter().getView(0, null, photos).performClick();
        // Tapping the first photo puts its detail on the activity's back stack as one entry.
        MainLooper.idleUntil(() -> main.getSupportFragmentManager().getBackStackEntryCount() == 1);

        // The first press only pops the detail.
        main.onBackPressed();
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // The second press, now on the section, keeps the activity and shows the exit toast; only
        // the third one finishes.
        assertEquals("Premere ancora per uscire.", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
