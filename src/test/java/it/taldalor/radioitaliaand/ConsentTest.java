/*
 * Drives consent in two ways. Through the UI, it opens the options fragment from the drawer,
 * agrees to all, then reopens it, turns one purpose off and saves. Directly, it hands TCData
 * objects to the application's onIABVendorConsentGiven. After each step it reads ApplicationDS's
 * optin value and canShowAd to check which purposes allow ads and which turn optin on.
 */
package it.taldalor.radioitaliaand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.choicemobile.presentation.options.OptionsFragment;
import com.inmobi.choice.core.model.TCData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import it.taldalor.AppTest;
import it.taldalor.AppHost;
import it.taldalor.ApplicationDS;
import it.taldalor.MainLooper;

/** "Gestisci consensi" shows the consent options, whose choices the ad rules then read. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest extends AppTest {

    private static OptionsFragment openOptions(MainActivity main) {
        FragmentManager fragments = main.getSupportFragmentManager();
        DrawerTest.tapDrawerRow(main, "Gestisci consensi");
        // The options fragment is added by tag to the activity's own fragment manager, so the wait
        // polls for that tag.
        MainLooper.idleUntil(() -> fragments.findFragmentByTag(OptionsFragment.Companion.getTAG()) != null);
        return (OptionsFragment) fragments.findFragmentByTag(OptionsFragment.Companion.getTAG());
    }

    @Test
    public void agreeToAllGivesOptinAndAdsSavingWithAPurposeOffTakesThemBack() {
        MainActivity main = AppHost.launch().get();
        assertEquals("0", ApplicationDS.Companion.getOptin());

        OptionsFragment options = openOptions(main);
        options.requireView().findViewById(com.belrafen.choicemobile.R.id.btn_agree_to_all).performClick();
        // Agreeing closes the options. The optin and ad checks run only once the fragment has left
        // the manager.
        MainLooper.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(OptionsFragment.Companion.getTAG()) == null);
        assertEquals("1", ApplicationDS.Companion.getOptin());
        assertTrue(ApplicationDS.Companion.canShowAd(main));

        options = openOptions(main);
        RecyclerView purposes = options.requireView().findViewById(com.belrafen.choicemobile.R.id.rv_purposes_list);
        // RecyclerView rows exist only once they are bound, so the wait lets position 2, the third
        // purpose, appear before its second child is clicked.
        MainLooper.idleUntil(() -> purposes.findViewHolderForAdapterPosition(2) != null);
        ((ViewGroup) purposes.findViewHolderForAdapterPosition(2).itemView).getChildAt(1).performClick();
        options.requireView().findViewById(com.belrafen.choicemobile.R.id.btn_save_and_exit).performClick();
        // Turning off that single purpose drops optin to "0" and stops ads, and saving takes
        // effect without a looper wait.
        assertEquals("0", ApplicationDS.Companion.getOptin());
        assertFalse(ApplicationDS.Companion.canShowAd(main));
    }

    @Test
    public void adsNeedPurposes1To4And7And9And10WhileOptinNeedsThemAll() {
        ApplicationDS app = ApplicationDS.getApplication();
        // A fresh app holds no consent list yet, so ads are off.
        assertFalse(ApplicationDS.Companion.canShowAd(app));
        assertNull(ApplicationDS.Companion.getConsentList(app));

        Map<String, Boolean> consents = new LinkedHashMap<>();
        for (int purpose = 1; purpose <= 10; purpose++) {
            // Purposes 5, 6 and 8 are off and the rest are on, which matches the string
            // "1111001011" read left to right.
            consents.put(String.valueOf(purpose), purpose != 5 && purpose != 6 && purpose != 8);
        }
        app.onIABVendorConsentGiven(new TCData("1111001011", consents));
        // This set allows ads but leaves optin at "0", since optin needs every purpose on.
        assertTrue(ApplicationDS.Companion.canShowAd(app));
        assertEquals("0", ApplicationDS.Companion.getOptin());

        // Turning off purpose 9, both in the map and in the string's ninth digit, is enough to
        // stop ads.
        consents.put("9", false);
        app.onIABVendorConsentGiven(new TCData("1111001001", consents));
        assertFalse(ApplicationDS.Companion.canShowAd(app));
    }
}
