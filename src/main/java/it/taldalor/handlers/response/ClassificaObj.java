/*
 * Parses a JSON array of chart entries into a list of Item records held on this instance. parse
 * replaces the list on each call and returns this, or null if the body is not an array or an entry
 * lacks a required key. Item holds string values only.
 */
package it.taldalor.handlers.response;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassificaObj implements Serializable, IObjParser {

    /**
     * Null until parse runs; rebuilt by every call.
     */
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
                // These five keys are required; a missing one throws, the whole parse returns
                // null, and items keeps only the entries added before it.
                item.setPosizione(json.getString("posizione"));
                item.setId_album(json.getString("id_album"));
                item.setLink_itunes(json.getString("link_itunes"));
                item.setFreccia(json.getString("freccia"));
                item.setFoto_copertina(json.getString("foto_copertina"));
                // isNull is true for both a missing key and an explicit JSON null, so album and
                // nome are optional and fall back to ""; e.g. {"album":null} stores an empty
                // album.
                if (json.isNull("album")) {
                    item.setAlbum("");
                } else {
                    item.setAlbum(json.getString("album"));
                }

                if (json.isNull("nome")) {
                    item.setNome("");
                } else {
                    item.setNome(json.getString("nome"));
                }

                this.getItems().add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return this;
    }

    public static class Item implements Serializable {
        /**
         * The position is kept as text, as read by getString, so convert it before comparing
         * positions as numbers.
         */
        private String posizione;
        private String id_album;
        private String freccia;
        private String foto_copertina;
        private String nome;
        private String album;
        private String link_itunes;


        public String getLink_itunes() {
            return link_itunes;
        }
        public void setLink_itunes(String link_itunes) {
            this.link_itunes = link_itunes;
        }

        public String getPosizione() {
            return posizione;
        }
        public void setPosizione(String posizione) {
            this.posizione = posizione;
        }

        public String getId_album() {
            return id_album;
        }
        public void setId_album(String id_album) {
            this.id_album = id_album;
        }

        public String getFreccia() {
            return freccia;
        }
        public void setFreccia(String freccia) {
            this.freccia = freccia;
        }

        public String getFoto_copertina() {
            return foto_copertina;
        }
        public void setFoto_copertina(String foto_copertina) {
            this.foto_copertina = foto_copertina;
        }

        public String getNome() {
            return nome;
        }
        public void setNome(String nome) {
            this.nome = nome;
        }

        public String getAlbum() {
            return album;
        }
        public void setAlbum(String album) {
            this.album = album;
        }

    }
}
