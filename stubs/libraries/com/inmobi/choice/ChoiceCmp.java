package com.inmobi.choice;

import android.app.Activity;
import android.app.Application;

import com.inmobi.choice.data.model.ChoiceStylesResources;
import com.inmobi.choice.model.PingReturn;

/**
 * Stand-in for the consent platform's entry point (the platform is not served by any registry).
 * startChoice keeps the app's callback and style and reports the platform loaded; forceDisplayUI
 * shows the consent options screen and reports it shown.
 */
public final class ChoiceCmp {

    static Application application;
    static String packageId;
    static ChoiceCmpCallback callback;
    static ChoiceStylesResources styles;

    private ChoiceCmp() {
    }

    public static void startChoice(Application app, String packageId, String pCode, ChoiceCmpCallback callback, ChoiceStylesResources styles) {
        ChoiceCmp.application = app;
        ChoiceCmp.packageId = packageId;
        ChoiceCmp.callback = callback;
        ChoiceCmp.styles = styles;
        callback.onCmpLoaded(new PingReturn("loaded " + packageId));
    }

    public static void forceDisplayUI(Activity activity) {
        callback.onCmpUIShown(new PingReturn("shown " + activity.getLocalClassName()));
    }
}
