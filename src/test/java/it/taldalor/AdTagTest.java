/*
 * Robolectric tests of the application's preroll tag builders, getAudioPreroll and
 * getVideoPreroll. The first test launches the app host, records a consent with ten purposes
 * granted, and checks the live audio tag's query parameters against that consent, the device id
 * and the stream. The second test installs its own two-entry ad configuration and gives one
 * episode a known duration. It then checks which entry wins, the content length in seconds, an
 * episode with no length, and the null results.
 */
package it.taldalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.Settings;

import com.inmobi.choice.core.model.TCData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.LinkedHashMap;
import java.util.Map;

import it.taldalor.handlers.Config;
import it.taldalor.handlers.response.AdvObj;
import it.taldalor.handlers.response.AdvObj.Adv;

/** Ad tags filled from the ad configuration, the stored consent, the device and the content. */
@RunWith(RobolectricTestRunner.class)
public class AdTagTest extends AppTest {

    private static final String DEVICE_ID = "5ea1ab1e0c0ffee0";

    /** Every device has an ANDROID_ID; Robolectric's has none until one is set. */
    @Before
    public void device() {
        Settings.Secure.putString(ApplicationDS.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    /**
     * Builds one ad-configuration JSON object. Only baseUrl, s, adv_config_type and fwd_test vary
     * between calls; the other keys are fixed.
     */
    private static String configuration(String baseUrl, String advType, String s, String fwdTest) {
        return "{\"baseUrl\": \"" + baseUrl + "\", \"s\": \"" + s + "\", \"adv_config_type\": \"" + advType + "\", \"type\": \"vast4\","
                + " \"vmap\": \"1\", \"ang_plrw\": 1, \"ang_plrh\": 1, \"ang_ref\": \"app\", \"consent\": \"1\", \"ang_devset\": \"android\","
                + " \"optin\": 1, \"ang_ifa\": \"\", \"omidpn\": \"stub\", \"fwd_app\": \"stub\", \"fwd_test\": \"" + fwdTest + "\"}";
    }

    @Test
    public void liveAudioTagCarriesTheConfigurationAndTheConsent() {
        AppHost.launch();
        ApplicationDS app = ApplicationDS.getApplication();
        Map<String, Boolean> consents = new LinkedHashMap<>();
        for (int purpose = 1; purpose <= 10; purpose++) {
            consents.put(String.valueOf(purpose), true);
        }
        // The consent string is expected verbatim as the tag's consent parameter.
        app.onIABVendorConsentGiven(new TCData("1111111111", consents));

        String stream = Config.BASE_URL + "media/live.m3u8";
        // With the last argument false, the tag is expected to carry optin 1 and an empty
        // ang_conlen. The second test passes true and expects optin 0 and a number.
        String tag = app.getAudioPreroll(app, Adv.CONFIG_TYPE_AUDIO_LIVE, stream, false);

        // The prefix pins the order of the leading parameters: s, type, vmap, then rnd, which is
        // checked below to be digits only.
        assertTrue(tag, tag.startsWith(Config.BASE_URL + "vast?s=ritam_lives_raita/audio&type=vast4&vmap=1&rnd="));
        Uri uri = Uri.parse(tag);
        assertEquals("1", uri.getQueryParameter("optin"));
        assertEquals("1111111111", uri.getQueryParameter("consent"));
        // ang_ref carries the address of the stream being played.
        assertEquals(stream, uri.getQueryParameter("ang_ref"));
        assertEquals("android", uri.getQueryParameter("ang_devset"));
        // ang_ifa must match the ANDROID_ID stored by device().
        assertEquals(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID), uri.getQueryParameter("ang_ifa"));
        assertEquals("", uri.getQueryParameter("ang_conlen"));
        assertTrue(uri.getQueryParameter("rnd").matches("\\d+"));
    }

    @Test
    public void lastMatchingConfigurationWinsWithTheContentLengthAndNoneGivesNoTag() {
        ApplicationDS app = ApplicationDS.getApplication();
        // Both entries are expected to match the on-demand audio request. The assertions on the
        // second entry's baseUrl, upper-cased s and fwd_test show that the later entry is used.
        ApplicationDS.setAdvObj((AdvObj) new AdvObj().parse("["
                + configuration("http://first/?", "audio", Adv.CONFIG_TYPE_AUDIO_ONDEMAND, "") + ","
                + configuration("http://second/?", "AUDIO", Adv.CONFIG_TYPE_AUDIO_ONDEMAND.toUpperCase(), "1") + "]"));
        String episode = Config.BASE_URL + "media/episode.mp3";
        // The duration is 185900 ms. The tag expects ang_conlen 185, so the milliseconds are cut
        // to whole seconds (185.9 becomes 185).
        ShadowMediaMetadataRetriever.addMetadata(episode, MediaMetadataRetriever.METADATA_KEY_DURATION, "185900");

        String tag = app.getAudioPreroll(app, Adv.CONFIG_TYPE_AUDIO_ONDEMAND, episode, true);
        assertTrue(tag, tag.startsWith("http://second/?s=" + Adv.CONFIG_TYPE_AUDIO_ONDEMAND.toUpperCase() + "&"));
        assertEquals("0", Uri.parse(tag).getQueryParameter("optin"));
        assertEquals("185", Uri.parse(tag).getQueryParameter("ang_conlen"));
        assertTrue(tag.endsWith("&fwd_test=1"));
        // An episode whose file tells no length still gets its tag.
        String silent = app.getAudioPreroll(app, Adv.CONFIG_TYPE_AUDIO_ONDEMAND, Config.BASE_URL + "media/unknown.mp3", true);
        // No duration is registered for this address, and with the last argument true the tag
        // gives "0" instead of the empty value seen in the live test.
        assertEquals("0", Uri.parse(silent).getQueryParameter("ang_conlen"));

        // The configuration has no video on-demand entry, so no video tag is built.
        assertNull(app.getVideoPreroll(app, Adv.CONFIG_TYPE_VIDEO_ONDEMAND, episode));
        ApplicationDS.setAdvObj(null);
        // Once the configuration is cleared, even the audio request that matched above gets no
        // tag.
        assertNull(app.getAudioPreroll(app, Adv.CONFIG_TYPE_AUDIO_ONDEMAND, episode, true));
    }
}
