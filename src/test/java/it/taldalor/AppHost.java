package it.taldalor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import it.taldalor.radioitaliaand.MainActivity;

/**
 * The host's part of starting the app, as Android does it: a fresh process, the launcher activity
 * of the manifest, location already granted, and each activity the app starts brought up in turn.
 */
public final class AppHost {

    private AppHost() {
    }

    /** The manifest's launcher intent. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the activity an intent names, or the one of the app that its filters resolve. */
    public static ActivityController<? extends Activity> start(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        if (intent.getComponent() == null) {
            intent.setPackage(app.getPackageName());
            intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the activity to start another one, then starts that one. */
    public static ActivityController<? extends Activity> follow(Activity from) {
        MainLooper.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Launches the app and follows the splash to the main screen, its first section shown. */
    public static ActivityController<MainActivity> launch(Intent intent) {
        MainActivity.ACTIVE = false;
        @SuppressWarnings("unchecked")
        ActivityController<MainActivity> main = (ActivityController<MainActivity>) follow(start(intent).get());
        MainLooper.idleUntil(() -> main.get().getSupportFragmentManager().getFragments().size() > 0);
        return main;
    }

    public static ActivityController<MainActivity> launch() {
        return launch(launcherIntent());
    }
}
