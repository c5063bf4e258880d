/*
 * Reads one JSON object into this channel and returns it from parse, or null when the text is not
 * an object or lacks logo or stream_url. The getters only return what the last parse stored.
 */
package it.taldalor.handlers.response;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The TV channel read from one JSON object: its logo and stream address are required, its name is
 * optional.
 */
public class StreamingOnAirObj implements Serializable, IObjParser {

    private String name;
    private String logo;
    private String stream_url;

    @Override
    public Object parse(String json) {
        StreamingOnAirObj ret = null;
        try {
            JSONObject jsonData = new JSONObject(json);
            logo = jsonData.getString("logo");
            stream_url = jsonData.getString("stream_url");
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // gives a null name instead of failing the parse.
            name = jsonData.isNull("name") ? null : jsonData.getString("name");
            // Reached only when every read above succeeded. If stream_url is missing, logo keeps
            // the value already read while parse returns null.
            ret = this;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getStream_url() {
        return stream_url;
    }
}
