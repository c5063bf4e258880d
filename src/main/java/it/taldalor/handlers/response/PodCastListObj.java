package it.taldalor.handlers.response;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a JSON array of one programme's episodes. parse returns this, or null when the text is no
 * array or an episode lacks file or titolo.
 */
public class PodCastListObj implements Serializable, IObjParser {

    private LinkedList<Item> items;

    public LinkedList<Item> getItems() {
        return items;
    }

    public void setItems(LinkedList<Item> items) {
        this.items = items;
    }

    @Override
    public Object parse(String json) {
        setItems(new LinkedList<Item>());
        PodCastListObj ret = null;
        try {
            JSONArray jassData = new JSONArray(json);
            for (int i = 0; i < jassData.length(); i++) {
                JSONObject jassDataRow = jassData.getJSONObject(i);
                PodCastListObj.Item item = new PodCastListObj.Item();
                item.file = jassDataRow.getString("file");
                item.titolo = jassDataRow.getString("titolo");
                // The programme title may be missing (null); a missing date is "".
                item.podcast_titolo = jassDataRow.isNull("podcast_titolo") ? null : jassDataRow.getString("podcast_titolo");
                item.data = jassDataRow.optString("data");
                getItems().add(item);
            }
            ret = this;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * One episode; file, its audio address, also identifies it.
     */
    public static class Item implements Serializable {
        private String file;
        private String titolo;
        private String podcast_titolo;
        private String data;

        public String getFile() {
            return file;
        }

        public String getTitolo() {
            return titolo;
        }

        public String getPodcast_titolo() {
            return podcast_titolo;
        }

        public String getData() {
            return data;
        }
    }
}
