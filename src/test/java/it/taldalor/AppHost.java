package it.taldalor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;
import java.util.List;

import it.taldalor.radioitaliaand.MainActivity;

/**
 * The host's part of starting the app, as Android does it: a fresh process on a device with an
 * ANDROID_ID, the launcher activity of the manifest, location and notifications already granted,
 * and each activity
 * or service the app starts brought up in turn.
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
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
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

    /** The last intent the app sent to start that service. */
    public static Intent startIntent(Class<? extends Service> type) {
        List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        for (int i = started.size() - 1; i >= 0; i--) {
            ComponentName component = started.get(i).getComponent();
            if (component != null && component.getClassName().equals(type.getName())) {
                return started.get(i);
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Runs the service the app asked to start, and lists it among the running services. */
    public static <T extends Service> ServiceController<T> runService(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<T> service = Robolectric.buildService(type, startIntent(type)).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, type);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        return service;
    }
}
