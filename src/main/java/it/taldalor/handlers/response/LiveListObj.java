package it.taldalor.handlers.response;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a JSON array of news, tours or concerts into Item rows; a detail answer is the same array
 * with one element. Returns this, or null if the text is no array or an element lacks id or titolo.
 */
public class LiveListObj extends Obj implements Serializable, IObjParser {

    private LinkedList<Item> items;

    public LinkedList<Item> getItems() {
        return items;
    }
    public void setItems(LinkedList<Item> items) {
        this.items = items;
    }

    @Override
    public Object parse(String response) {
        this.setItems(new LinkedList<Item>());
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Item item = new Item();
                item.setId(json.getString("id"));
                item.setTitolo(json.getString("titolo"));
                // The other keys are optional and fall back to "". data comes as dd-MM-yyyy and is
                // shown as "dd MMMM yyyy".
                item.setData(parseDate(json.optString("data")));
                item.setTesto(json.optString("testo"));
                item.setLink_extra(json.optString("link_extra"));
                item.setLink_social(json.optString("link_social"));
                item.setFoto(json.optString("foto"));
                this.getItems().add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return this;
    }

    /**
     * One news item, tour date, artist or concert.
     */
    public static class Item implements Serializable {
        private String id;
        private String data;
        private String titolo;
        private String testo;
        private String link_extra;
        private String link_social;
        private String foto;

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }

        public String getData() {
            return data;
        }
        public void setData(String data) {
            this.data = data;
        }

        public String getTitolo() {
            return titolo;
        }
        public void setTitolo(String titolo) {
            this.titolo = titolo;
        }

        public String getTesto() {
            return testo;
        }
        public void setTesto(String testo) {
            this.testo = testo;
        }

        public String getLink_extra() {
            return link_extra;
        }
        public void setLink_extra(String link_extra) {
            this.link_extra = link_extra;
        }

        public String getLink_social() {
            return link_social;
        }
        public void setLink_social(String link_social) {
            this.link_social = link_social;
        }

        public String getFoto() {
            return foto;
        }
        public void setFoto(String foto) {
            this.foto = foto;
        }
    }
}
