/*
 * Reads one JSON object into the two stream URLs held here, taken from streamUrl and
 * streamUrlAndroid. parse returns this on success and null on a JSONException.
 */
package it.taldalor.handlers.response;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamingObj implements Serializable, IObjParser {

    private String stream_url;
    private String stream_url_android;

    @Override
    public Object parse(String json) {
        StreamingObj ret = null;
        try {
            JSONObject jsonData = new JSONObject(json);
            // If streamUrl is present but streamUrlAndroid is missing, stream_url has already been
            // overwritten when the exception stops parsing.
            stream_url = jsonData.getString("streamUrl");
            stream_url_android = jsonData.getString("streamUrlAndroid");
            ret = this;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public String getStream_url() {
        return stream_url;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }

    public String getStream_url_android() {
        return stream_url_android;
    }

    public void setStream_url_android(String stream_url_android) {
        this.stream_url_android = stream_url_android;
    }
}
