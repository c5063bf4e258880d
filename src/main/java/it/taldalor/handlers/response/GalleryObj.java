/*
 * Parses a JSON array of gallery pictures into a list of Item records, each with an id, a social
 * URL and an image value. The image key depends on the element's index, so element order in the
 * array matters. parse replaces the list and returns this, or null on any JSON error.
 */
package it.taldalor.handlers.response;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryObj implements Serializable, IObjParser {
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
                Item item = new Item();
                JSONObject json = array.getJSONObject(i);

                // Keys are 1-based: element 0 reads "png1" and element 2 reads "png3"; an element
                // whose image sits under another index's key throws and ends the parse with null.
                String key = "png"+(i+1);

                item.setPicId(json.getString("picId"));
                item.setUrl_social(json.getString("url_social"));
                item.setPng(json.getString(key));

                this.getItems().add(item);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return this;
    }

    public static class Item implements Serializable {
        private String picId;
        private String url_social;
        private String png;

        //GETTERS
        public String getPng() {
            return png;
        }
        public String getPicId() {
            return picId;
        }
        public String getUrl_social() {
            return url_social;
        }

        //SETTERS
        public void setPng(String png) {
            this.png = png;
        }
        public void setPicId(String picId) {
            this.picId = picId;
        }
        public void setUrl_social(String url_social) {
            this.url_social = url_social;
        }

    }
}
