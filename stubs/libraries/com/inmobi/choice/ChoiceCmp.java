package com.inmobi.choice;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.belrafen.choicemobile.presentation.options.OptionsFragment;
import com.inmobi.choice.core.model.TCData;
import com.inmobi.choice.data.model.ChoiceStylesResources;
import com.inmobi.choice.model.PingReturn;

import java.util.Map;

/**
 * Stand-in for the consent platform's entry point (the platform is not served by any registry).
 * startChoice keeps the app's callback and style and reports the platform loaded; forceDisplayUI
 * shows the consent options screen and reports it shown; saveConsents, called by that screen, hands
 * the purpose consents to the app with a plain consent string, one digit a purpose.
 */
public final class ChoiceCmp {

    private static ChoiceCmpCallback callback;
    private static ChoiceStylesResources styles;

    private ChoiceCmp() {
    }

    public static void startChoice(Application app, String packageId, String pCode, ChoiceCmpCallback callback, ChoiceStylesResources styles) {
        ChoiceCmp.callback = callback;
        ChoiceCmp.styles = styles;
        callback.onCmpLoaded(new PingReturn("loaded " + packageId));
    }

    public static ChoiceStylesResources getStyles() {
        return styles;
    }

    public static void forceDisplayUI(Activity activity) {
        new OptionsFragment().show(((FragmentActivity) activity).getSupportFragmentManager(), OptionsFragment.Companion.getTAG());
        callback.onCmpUIShown(new PingReturn("shown " + activity.getLocalClassName()));
    }

    /** The consents by purpose id, in the order of the purposes. */
    public static void saveConsents(Map<String, Boolean> consents) {
        StringBuilder tcString = new StringBuilder();
        for (boolean given : consents.values()) {
            tcString.append(given ? '1' : '0');
        }
        callback.onIABVendorConsentGiven(new TCData(tcString.toString(), consents));
    }
}
