/*
 * Turns a JSON array of podcast entries into a list of Item objects kept on this instance. Each
 * call to parse starts a new empty list, so earlier results are dropped. Each array element must
 * hold id_podcast, nome_programma and icona as strings. On a JSONException parse prints the stack
 * trace and returns null, and the list keeps any items added before the failure.
 */
package it.taldalor.handlers.response;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PodCastObj implements Serializable, IObjParser {

    private LinkedList<Item> items;



    public LinkedList<Item> getItems() {
        return items;
    }

    public void setItems(LinkedList<Item> items) {
        this.items = items;
    }



    @Override
    public Object parse(String json) {
        // The reset runs before the try, so even a failed parse leaves a new list, empty or partly
        // filled, and never the previous one.
        setItems(new LinkedList<Item>());
        PodCastObj ret = null;
        try {
            JSONArray jsonData = new JSONArray(json);
            for (int i=0;i<jsonData.length();i++) {
                JSONObject jsonDataRow = jsonData.getJSONObject(i);
                PodCastObj.Item item = new PodCastObj.Item();
                // getString throws when a key is missing, and that ends the whole parse, not just
                // this row.
                item.id_podcast = jsonDataRow.getString("id_podcast");
                item.nome_programma = jsonDataRow.getString("nome_programma");
                item.icona = jsonDataRow.getString("icona");
                getItems().add(item);
            }

            // Reached only when every row was read, so a non-null return means the list matches
            // the array in full and in order.
            ret = this;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static class Item implements Serializable{
        private String id_podcast;
        private String nome_programma;
        private String icona;

        public String getId_podcast() {
            return id_podcast;
        }

        public void setId_podcast(String id_podcast) {
            this.id_podcast = id_podcast;
        }

        public String getNome_programma() {
            return nome_programma;
        }

        public void setNome_programma(String nome_programma) {
            this.nome_programma = nome_programma;
        }

        public String getIcona() {
            return icona;
        }

        public void setIcona(String icona) {
            this.icona = icona;
        }
    }
}
