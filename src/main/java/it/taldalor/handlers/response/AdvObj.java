/*
 * Parses a JSON array of ad configuration objects into a list of Adv entries kept on this
 * instance. parse rebuilds the list on every call, copies fixed keys from each element into a new
 * Adv, and returns this on success or null when an element lacks a required key or has a wrong
 * type. Adv is a serializable value holder that also carries public bracketed placeholder strings
 * named after the same keys.
 */
package it.taldalor.handlers.response;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvObj implements Serializable, IObjParser {

    public AdvObj() {
    }

    /**
     * Null until parse runs; replaced by a new list on each call.
     */
    private LinkedList<Adv> items;

    public LinkedList<Adv> getItems() {
        return items;
    }
    public void setItems(LinkedList<Adv> items) {
        this.items = items;
    }

    /**
     * Example: "[]" gives an empty list and returns this; an array whose second element lacks
     * "vmap" leaves only the first Adv in items but returns null, so callers must test the return
     * value, not items, to know parsing succeeded.
     */
    @Override
    public Object parse(String response) {

        // A fresh list keeps a repeated parse from appending to the previous result.
        this.setItems(new LinkedList<Adv>());

        try {
            // The body must be a JSON array; an object or other text throws and the method returns
            // null.
            JSONArray array = new JSONArray(response);

            for (int i = 0; i < array.length(); i++) {
                Adv item = new Adv();

                JSONObject json = array.getJSONObject(i);
                // getString throws when the key is missing; a number or boolean value comes back
                // as its text.
                item.setBaseURL(json.getString("baseUrl"));
                item.setS(json.getString("s"));
                item.setAdType(json.getString("adv_config_type"));
                item.setType(json.getString("type"));
                item.setVmap(json.getString("vmap"));
                // getInt accepts a number or numeric text and throws on other text; a fractional
                // number is truncated toward zero, so 640.9 becomes 640.
                item.setAngPlrw(json.getInt("ang_plrw"));
                item.setAngPlrh(json.getInt("ang_plrh"));
                item.setAngRef(json.getString("ang_ref"));
                item.setConsent(json.getString("consent"));
                item.setDevSet(json.getString("ang_devset"));
                item.setOptin(json.getInt("optin"));
                item.setAngIfa(json.getString("ang_ifa"));
                item.setOmidpn(json.getString("omidpn"));
                item.setFwdApp(json.getString("fwd_app"));
                // fwd_test is the only optional key; without it the field becomes an empty string
                // rather than staying null.
                if(json.has("fwd_test")) item.setFwdTest(json.getString("fwd_test"));
                else item.setFwdTest("");

                this.getItems().add(item);
            }

        } catch (JSONException e) {
            // Any JSONException ends the whole parse; no single element is skipped.
            e.printStackTrace();
            return null;
        }

        return this;
    }

    /**
     * Value holder for one ad configuration. parse fills the values read from JSON; rnd, ifaType,
     * angBundle, storeUrl, angCongenre and angContitle are not read there and stay null until
     * their setters are called.
     */
    public static class Adv implements Serializable {

        /**
         * CONFIG_TYPE_AUDIO_LIVE, CONFIG_TYPE_AUDIO_SANREMO and CONFIG_TYPE_AUDIO_TREND hold equal
         * text, so an equality test on adType cannot tell these three apart.
         */
        public static String CONFIG_TYPE_VIDEO_ONDEMAND = "ritam_ondem_spage/video";
        public static String CONFIG_TYPE_AUDIO_ONDEMAND = "ritam_ondem_spage/audio";
        public static String CONFIG_TYPE_VIDEO_LIVE = "ritam_lives_raita/video";
        public static String CONFIG_TYPE_AUDIO_LIVE = "ritam_lives_raita/audio";
        public static String CONFIG_TYPE_AUDIO_SANREMO = "ritam_lives_raita/audio";
        public static String CONFIG_TYPE_AUDIO_TREND = "ritam_lives_raita/audio";

        private String baseURL;
        /**
         * Backing field for getS and setS.
         */
        private String sValue;
        private String adType;
        private String type;
        private String vmap;
        private String rnd;
        /**
         * Boxed integers: null before parse, and set from getInt by parse, which never yields null
         * for them.
         */
        private Integer angPlrw;
        private Integer angPlrh;
        private String angRef;
        private String consent;
        private Integer optin;
        private String angIfa;
        private String ifaType;

        private String angBundle;
        private String storeUrl;

        private String angCongenre;
        private String angContitle;

        private String devSet;
        private String omidpn;

        private String fwdApp;
        /**
         * Empty string when the JSON element had no fwd_test key.
         */
        private String fwdTest;

        //costanti
        public static String BASE_URL_PLACEHOLDER = "[base_url]";
        /**
         * Bracketed tokens, most named after a JSON key read by parse, e.g. [ang_plrw] for
         * ang_plrw; they are plain strings with no behavior in this class.
         */
        public static String RND_PLACEHOLDER = "[rnd]";

        /**
         * These match the text after the slash in each CONFIG_TYPE string.
         */
        public static String AUDIO_TYPE = "audio";
        public static String VIDEO_TYPE = "video";

        public static String S_PLACEHOLDER = "[s]";
        public static String VMAP_PLACEHOLDER = "[vmap]";
        public static String TYPE_PLACEHOLDER = "[type]";
        public static String DEV_SET_PLACEHOLDER = "[ang_devset]";
        public static String OMIDPN_PLACEHOLDER = "[omidpn]";
        public static String ANG_PLRW_PLACEHOLDER = "[ang_plrw]";
        public static String ANG_PLRH_PLACEHOLDER = "[ang_plrh]";
        public static String ANG_REF_PLACEHOLDER = "[ang_ref]";
        public static String CONSENT_PLACEHOLDER = "[consent]";
        public static String OPTIN_PLACEHOLDER = "[optin]";
        public static String ANG_IFA_PLACEHOLDER = "[ang_ifa]";
        public static String IFA_TYPE_PLACEHOLDER = "[ifa_type]";

        public static String ANG_BUNDLE_PLACEHOLDER = "[ang_bundle]";
        public static String ANG_STOREURL_PLACEHOLDER = "[ang_storeurl]";

        public static String ANG_CONGENRE_PLACEHOLDER = "[ang_congenre]";
        public static String ANG_CONTITLE_PLACEHOLDER = "[ang_contitle]";
        public static String ANG_CONLEN_PLACEHOLDER = "[ang_conlen]";

        public static String FWD_APP_PLACEHOLDER = "[fwd_app]";

        public String getAdType() {
            return adType;
        }
        public void setAdType(String adType) {
            this.adType = adType;
        }

        public String getDevSet() {
            return devSet;
        }
        public void setDevSet(String devSet) {
            this.devSet = devSet;
        }

        public String getOmidpn() {
            return omidpn;
        }
        public void setOmidpn(String omidpn) {
            this.omidpn = omidpn;
        }

        public String getS() {
            return sValue;
        }
        public void setS(String sValue) {
            this.sValue = sValue;
        }

        public String getBaseURL() {
            return baseURL;
        }
        public void setBaseURL(String baseURL) {
            this.baseURL = baseURL;
        }

        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }

        public String getVmap() {
            return vmap;
        }
        public void setVmap(String vmap) {
            this.vmap = vmap;
        }

        public String getRnd() {
            return rnd;
        }
        public void setRnd(String rnd) {
            this.rnd = rnd;
        }

        public Integer getAngPlrw() {
            return angPlrw;
        }
        public void setAngPlrw(Integer angPlrw) {
            this.angPlrw = angPlrw;
        }

        public Integer getAngPlrh() {
            return angPlrh;
        }
        public void setAngPlrh(Integer angPlrh) {
            this.angPlrh = angPlrh;
        }

        public String getAngRef() {
            return angRef;
        }
        public void setAngRef(String angRef) {
            this.angRef = angRef;
        }

        public String getConsent() {
            return consent;
        }
        public void setConsent(String consent) {
            this.consent = consent;
        }

        public Integer getOptin() {
            return optin;
        }
        public void setOptin(Integer optin) {
            this.optin = optin;
        }

        public String getAngIfa() {
            return angIfa;
        }
        public void setAngIfa(String angIfa) {
            this.angIfa = angIfa;
        }

        public String getIfaType() {
            return ifaType;
        }
        public void setIfaType(String ifaType) {
            this.ifaType = ifaType;
        }

        public String getAngBundle() {
            return angBundle;
        }
        public void setAngBundle(String angBundle) {
            this.angBundle = angBundle;
        }

        public String getStoreUrl() {
            return storeUrl;
        }
        public void setStoreUrl(String storeUrl) {
            this.storeUrl = storeUrl;
        }

        public String getAngCongenre() {
            return angCongenre;
        }
        public void setAngCongenre(String angCongenre) {
            this.angCongenre = angCongenre;
        }

        public String getAngContitle() {
            return angContitle;
        }
        public void setAngContitle(String angContitle) {
            this.angContitle = angContitle;
        }

        public String getFwdApp() {
            return fwdApp;
        }
        public void setFwdApp(String fwdApp) {
            this.fwdApp = fwdApp;
        }

        public String getFwdTest() {
            return fwdTest;
        }
        public void setFwdTest(String fwdTest) {
            this.fwdTest = fwdTest;
        }

    }
}
