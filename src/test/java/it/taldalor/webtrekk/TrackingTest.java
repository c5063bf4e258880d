/*
 * Checks tracking two ways. First, the splash screen, launched as from the launcher, binds
 * WebTrekkService and logs an app-open request, and its bound RWebTrekk then sends a click.
 * Second, an RWebTrekk proxy over a forwarding Binder calls the service through parcelled
 * transactions. Requests are compared as exact strings logged under the "Webtrekk" tag.
 */
package it.taldalor.webtrekk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.LinkedHashMap;
import java.util.Map;

import it.taldalor.AppTest;
import it.taldalor.AppHost;
import it.taldalor.MainLooper;
import it.taldalor.radioitaliaand.Splashscreen;

/** WebtrekkHandler's events and the bound RWebTrekk's calls reach the tracker. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest extends AppTest {

    private static boolean tracked(String request) {
        // Exact equality, so the order of query parameters matters.
        return ShadowLog.getLogsForTag("Webtrekk").stream().anyMatch(log -> log.msg.equals(request));
    }

    private static Map<String, String> click() {
        // LinkedHashMap keeps insertion order, so the query string built from the map is
        // predictable.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("sezione", "onair");
        return map;
    }

    /** The binder WebTrekkService hands to whoever binds it. */
    private static IBinder serviceBinder() {
        // Each call creates a new service instance and returns its binder.
        return Robolectric.buildService(WebTrekkService.class).create().get().onBind(null);
    }

    @Test
    public void splashTracksTheStartAndItsBoundRWebTrekkSendsClicks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's bindService delivers a binder only for components registered here, so the
        // splash's connection receives this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WebTrekkService.class), serviceBinder());
        // A static field outlives a single test, so it is cleared here; the later wait then ends
        // only once this launch has set it.
        Splashscreen.mWebTrekk = null;
        AppHost.start(AppHost.launcherIntent());

        Intent bind = shadowOf(app).getNextStartedService();
        // Robolectric records the splash's bind intent among started services; resolving it checks
        // that it targets WebTrekkService.
        assertEquals(WebTrekkService.class.getName(), app.getPackageManager().resolveService(bind, 0).serviceInfo.name);
        assertTrue(tracked("http://tracking.example/YOUR_TRACK_ID/wt?p=app.it_taldalor_radioitaliaand.3_1.open,it.taldalor.radioitaliaand&sampling=0"));
        MainLooper.idleUntil(() -> Splashscreen.mWebTrekk != null);

        Splashscreen.mWebTrekk.sendClick(click(), "home", "radio");
        // The click's map entries follow sampling in map order: page "home", action "radio", then
        // "&sezione=onair".
        assertTrue(tracked("http://tracking.example/YOUR_TRACK_ID/wt?p=home,radio&sampling=0&sezione=onair"));
    }

    @Test
    public void rWebTrekkCallsCrossAProcessBoundary() throws Exception {
        IBinder service = serviceBinder();
        // What a client in another process holds: a binder that only forwards transactions.
        RWebTrekk remote = RWebTrekk.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
                return service.transact(code, data, reply, flags);
            }
        });

        // Both ends live in the test process, so the pid read back from the reply parcel is this
        // process's pid.
        assertEquals(Process.myPid(), remote.getPid());
        remote.startSession("http://remote.example", "42");
        remote.sendClick(click(), "home", "radio");
        assertTrue(tracked("http://remote.example/42/wt?p=home,radio&sampling=0&sezione=onair"));
    }
}
