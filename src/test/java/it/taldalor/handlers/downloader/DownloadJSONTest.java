/*
 * Each test hands a DownloadJSON to download, which sets an IParser that writes either the parsed
 * object or the marker "error" into the one-slot result array. It then starts the request and runs
 * the main looper until the slot is filled. The array is an instance field, so it starts empty for
 * each test, but a second download within one test needs the slot cleared first.
 */
package it.taldalor.handlers.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.taldalor.AppTest;
import it.taldalor.MainLooper;
import it.taldalor.handlers.response.AdvObj;
import it.taldalor.handlers.response.IObjParser;
import it.taldalor.handlers.response.LiveListObj;

/** DownloadJSON against stubs/server: GET, POST, and a failed request reaching pError. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJSONTest extends AppTest {

    private final Object[] result = new Object[1];

    private Object download(DownloadJSON download) {
        download.setiParser(new IParser() {
            @Override
            public void pCompleted(Object obj) {
                result[0] = obj;
            }

            @Override
            public void pError() {
                result[0] = "error";
            }
        });
        download.start();
        // The callbacks reach the test only as the looper runs, so this wait both delivers the
        // answer and detects it. It fails after ten seconds if neither callback fires.
        MainLooper.idleUntil(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void getAndPostDeliverTheParsedAnswer() {
        Application context = RuntimeEnvironment.getApplication();
        // The 4 here and the more than 20 below are counts in the data that stubs/server serves
        // for these addresses.
        AdvObj adv = (AdvObj) download(new DownloadJSON(context, it.taldalor.handlers.Config.ADV_URL, new AdvObj(), true));
        assertEquals(4, adv.getItems().size());

        // Without this reset, the wait would end at once on the AdvObj still held in the slot.
        result[0] = null;
        LiveListObj news = (LiveListObj) download(new DownloadJSON(context, it.taldalor.handlers.Config.URL_NEWS, new LiveListObj()));
        assertTrue(news.getItems().size() > 20);
    }

    @Test
    public void failedRequestReachesPError() {
        // A parser that throws proves that the failed request never hands a body on to be parsed;
        // only pError may answer.
        IObjParser neverParsed = response -> {
            throw new AssertionError("an empty body must not be parsed");
        };
        Object answer = download(new DownloadJSON(RuntimeEnvironment.getApplication(),
                it.taldalor.handlers.Config.BASE_URL + "no/such/address", neverParsed));
        assertEquals("error", answer);
    }
}
