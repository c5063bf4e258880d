/*
 * Fills one web radio's name, text, stream URLs, logo URLs and on-air parameter from JSON. parse
 * accepts a single object, which it uses as is, or an array. From an array it takes the first
 * element whose local field equals webradioId, so the id must be given through the one-argument
 * constructor when an array is expected. Unlike the other parsers here, it returns this even when
 * parsing fails or no element matches. In that case the fields keep their earlier values.
 */
package it.taldalor.handlers.response;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WebradioObj implements Serializable, IObjParser {

    /**
     * Set only through the constructor; parse reads it to choose an array element but never writes
     * it.
     */
    private String webradioId;
    private String webRadioName;
    private String testo;
    private String streamWrUrl;
    private String streamWrUrlAndroid;
    private String webradioLogoSUrl;
    private String webradioLogoTUrl;
    private String onairParam;

    public WebradioObj() {
    }

    public WebradioObj(String webradioId) {
        this.webradioId = webradioId;
    }

    public String getWebradioId() {
        return webradioId;
    }

    public String getWebRadioName() {
        return webRadioName;
    }

    public void setWebRadioName(String webRadioName) {
        this.webRadioName = webRadioName;
    }

    public String getTesto() {
        return testo;
    }

    public void setTesto(String testo) {
        this.testo = testo;
    }

    public String getStreamWrUrl() {
        return streamWrUrl;
    }

    public void setStreamWrUrl(String streamWrUrl) {
        this.streamWrUrl = streamWrUrl;
    }

    public String getStreamWrUrlAndroid() {
        return streamWrUrlAndroid;
    }

    public void setStreamWrUrlAndroid(String streamWrUrlAndroid) {
        this.streamWrUrlAndroid = streamWrUrlAndroid;
    }

    public String getWebradioLogoSUrl() {
        return webradioLogoSUrl;
    }

    public void setWebradioLogoSUrl(String webradioLogoSUrl) {
        this.webradioLogoSUrl = webradioLogoSUrl;
    }

    public String getWebradioLogoTUrl() {
        return webradioLogoTUrl;
    }

    public void setWebradioLogoTUrl(String webradioLogoTUrl) {
        this.webradioLogoTUrl = webradioLogoTUrl;
    }

    public String getOnairParam() {
        return onairParam;
    }

    public void setOnairParam(String onairParam) {
        this.onairParam = onairParam;
    }

    @Override
    public Object parse(String json) {
        try {
            JSONObject jsonDataScheda = null;
            // nextValue reads only the first value to tell an object from an array, and the string
            // is then parsed again in full.
            if (new JSONTokener(json).nextValue() instanceof JSONObject) {
                jsonDataScheda  = new JSONObject(json);
            } else {
                // An array holds several web radios: pick the one matching webradioId
                JSONArray jsonData = new JSONArray(json);
                boolean found = false;
                // found stops the loop at the first match, so when several elements share the same
                // local value, the earliest one wins.
                for (int i=0;i<jsonData.length() && !found;i++) {
                    // With the no-argument constructor webradioId is null, equals(null) is false,
                    // and no element can match. An element without a local key throws and ends the
                    // search.
                    if (jsonData.getJSONObject(i).getString("local").equals(webradioId)) {
                        jsonDataScheda = jsonData.getJSONObject(i);
                        found = true;
                    }
                }
            }
            // Stays null when no array element matched, and then every field is left unchanged.
            if (jsonDataScheda != null) {
                // Fields are assigned one by one, so a key missing midway leaves the earlier
                // fields updated and the later ones as they were.
                webradioLogoSUrl = jsonDataScheda.getString("webradioLogoS");
                webradioLogoTUrl = jsonDataScheda.getString("webradioLogoT");
                onairParam = jsonDataScheda.getString("onairParam");
                webRadioName = jsonDataScheda.getString("webradioName");
                testo = jsonDataScheda.getString("testo");
                streamWrUrl = jsonDataScheda.getString("streamWrUrl");
                streamWrUrlAndroid = jsonDataScheda.getString("streamWrUrlAndroid");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
