package it.taldalor.handlers.response;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the on-air carousel, a JSON array of items with a picture, a title and an optional link.
 * Returns this, or null if the text is no array or an item lacks foto.
 */
public class CarouselObj implements Serializable, IObjParser {

    private LinkedList<Item> items;

    public LinkedList<Item> getItems() {
        return items;
    }

    @Override
    public Object parse(String response) {
        items = new LinkedList<Item>();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Item item = new Item();
                item.foto = json.getString("foto");
                item.titolo = json.optString("titolo");
                // "" means the item opens nothing when tapped.
                item.link = json.optString("link");
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return this;
    }

    public static class Item implements Serializable {
        private String titolo;
        private String foto;
        private String link;

        public String getTitolo() {
            return titolo;
        }

        public String getFoto() {
            return foto;
        }

        public String getLink() {
            return link;
        }
    }
}
