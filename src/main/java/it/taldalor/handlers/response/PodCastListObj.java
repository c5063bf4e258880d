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
            JSONArray jsonData = new JSONArray(json);
            for (int i = 0; i < jsonData.length(); i++) {
                JSONObject jsonDataRow = jsonData.getJSONObject(i);
                PodCastListObj.Item item = new PodCastListObj.Item();
                item.file = jsonDataRow.getString("file");
                item.titolo = jsonDataRow.getString("titolo");
                // The programme title may be missing (null); a missing date is "".
                item.podcast_titolo = jsonDataRow.isNull("podcast_titolo") ? null : jsonDataRow.getString("podcast_titolo");
                item.data = jsonDataRow.optString("data");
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
