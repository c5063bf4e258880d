/*
 * Turns a JSON array of media records into a list of Item objects kept on this instance. Each call
 * to parse starts from a new empty list. For each array element it copies six string fields into a
 * new Item and appends it, so the list keeps the array's order. A missing key or an element that
 * is not an object throws a JSONException, which is printed, and parse returns null. Items added
 * before that failure stay in the list.
 */
package it.taldalor.handlers.response;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoObj implements Serializable, IObjParser {

    private LinkedList<Item> items;
    public LinkedList<Item> getItems() {
        return items;
    }

    public void setItems(LinkedList<Item> items) {
        this.items = items;
    }


    @Override
    public Object parse(String json) {
        // This runs outside the try, so even an unreadable string leaves getItems returning an
        // empty list rather than the previous one.
        setItems(new LinkedList<Item>());
        VideoObj ret = null;
        try {
            JSONArray jsonData = new JSONArray(json);
            // An empty array "[]" gives an empty list and still returns this.
            for (int i = 0; i < jsonData.length(); i++) {
                VideoObj.Item item = new VideoObj.Item();
                JSONObject jsonDataScheda = jsonData.getJSONObject(i);

                item.tipomedia = jsonDataScheda.getString("tipomedia");
                item.id_media = jsonDataScheda.getString("id_media");
                item.thumb_media = jsonDataScheda.getString("thumb_media");
                item.didascalia = jsonDataScheda.getString("didascalia");
                item.descrizione = jsonDataScheda.getString("descrizione");
                item.url = jsonDataScheda.getString("url");
                // An item is appended only after all six fields were read, so a row that fails
                // partway is never added.
                getItems().add(item);
            }
            ret = this;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static class Item implements Serializable {

        private String tipomedia;
        private String id_media;
        private String thumb_media;
        private String didascalia;
        private String descrizione;
        private String url;

        public String getTipomedia() {
            return tipomedia;
        }

        public void setTipomedia(String tipomedia) {
            this.tipomedia = tipomedia;
        }

        public String getId_media() {
            return id_media;
        }

        public void setId_media(String id_media) {
            this.id_media = id_media;
        }

        public String getThumb_media() {
            return thumb_media;
        }

        public void setThumb_media(String thumb_media) {
            this.thumb_media = thumb_media;
        }

        public String getDidascalia() {
            return didascalia;
        }

        public void setDidascalia(String didascalia) {
            this.didascalia = didascalia;
        }

        public String getDescrizione() {
            return descrizione;
        }

        public void setDescrizione(String descrizione) {
            this.descrizione = descrizione;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
