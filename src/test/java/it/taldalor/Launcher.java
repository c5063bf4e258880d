/*
 * Drives the app through AppHost to its main screen, then waits on the main looper until the
 * on-air title has text and the carousel has a picture, since both come from downloads that land
 * after launch returns. It then prints the drawer's items, the tab titles with the selected one
 * marked, and the on-air author and title. Last, it renders the window's decor view into a PNG.
 */
package it.taldalor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import it.taldalor.handlers.response.MenuObj;
import it.taldalor.radioitaliaand.MainActivity;
import it.taldalor.radioitaliaand.R;

/**
 * The start, not a test: runs the app the way Android would, with Robolectric as the host. It
 * starts stubs/server, launches the manifest's launcher activity, lets the splash hand over to the
 * main screen, prints what that screen shows and draws it into target/main-screen.png.
 * Run it with: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @BeforeClass
    public static void server() {
        // start reuses the server when its pid and port are already set as system properties, so a
        // later start in the same JVM prints the same port.
        System.out.println("content server on port " + StubServer.start());
    }

    @Test
    public void start() throws IOException {
        MainActivity main = AppHost.launch().get();
        MainLooper.idleUntil(() -> ((TextView) main.findViewById(R.id.main_onair_title)).length() > 0
                && ((ImageView) main.findViewById(R.id.carousel_image)).getDrawable() != null);

        System.out.println("Drawer:");
        ListAdapter drawer = ((ListView) main.findViewById(R.id.menu_listview)).getAdapter();
        for (int i = 0; i < drawer.getCount(); i++) {
            MenuObj.Item item = (MenuObj.Item) drawer.getItem(i);
            // Sections print with two spaces of indent and their entries with six, so the printout
            // shows the drawer's nesting.
            System.out.println((item.isSection() ? "  " : "      ") + item.getName());
        }
        TabLayout tabs = main.findViewById(R.id.section_tabs);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // With tabs A, B and C and B selected, the line reads "Tabs:  A [B]  C".
            titles.append(i == tabs.getSelectedTabPosition() ? " [" : "  ").append(tabs.getTabAt(i).getText()).append(i == tabs.getSelectedTabPosition() ? "]" : "");
        }
        System.out.println("Tabs:" + titles);
        System.out.println("On air: " + ((TextView) main.findViewById(R.id.main_onair_author)).getText()
                + " - " + ((TextView) main.findViewById(R.id.main_onair_title)).getText());

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the 360x640 dp xhdpi qualifiers
        // set. The native graphics mode makes draw produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory, which under Maven is the
        // module root. PNG is lossless, so the quality 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn into target/main-screen.png");
    }
}
