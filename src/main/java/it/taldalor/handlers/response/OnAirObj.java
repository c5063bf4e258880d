/*
 * Reads the now-playing track from the first element of a JSON array into this object's fields,
 * then returns this, or null on any error. Every key is optional: a missing one leaves its field
 * as it was, so a reused instance can mix values from two responses. A few values are normalized
 * while copying.
 */
package it.taldalor.handlers.response;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnAirObj implements Serializable, IObjParser {
    private String titolo_brano;
    private String autore;
    private String png_autore;
    private String id_canzone;
    private String testo;
    private String copyright_token;
    private String ga_account;

    public String getTitolo_brano() {
        return titolo_brano;
    }
    public void setTitolo_brano(String titolo_brano) {
        this.titolo_brano = titolo_brano;
    }

    public String getAutore() {
        return autore;
    }
    public void setAutore(String autore) {
        this.autore = autore;
    }

    public String getPng_autore() {
        return png_autore;
    }
    public void setPng_autore(String png_autore) {
        this.png_autore = png_autore;
    }

    public String getId_canzone() {
        return id_canzone;
    }
    public void setId_canzone(String id_canzone) {
        this.id_canzone = id_canzone;
    }

    public String getTesto() {
        return testo;
    }
    public void setTesto(String testo) {
        this.testo = testo;
    }

    public String getCopyright_token() {
        return copyright_token;
    }
    public void setCopyright_token(String copyright_token) {
        this.copyright_token = copyright_token;
    }

    public String getGa_account() {
        return ga_account;
    }
    public void setGa_account(String ga_account) {
        this.ga_account = ga_account;
    }

    @Override
    public Object parse(String response) {
        try {
            JSONArray jArray = new JSONArray(response);
            // An empty array throws here, so the method returns null.
            JSONObject jObj = jArray.getJSONObject(0);

            // autore is read only when titolo_brano is present; a title equal to "Diretta" in any
            // letter case sets the author to a fixed string and ignores any autore key.
            if(jObj.has("titolo_brano")) {
                this.titolo_brano = jObj.getString("titolo_brano");
                if(this.titolo_brano.equalsIgnoreCase("Diretta")) {
                    this.autore = "RadioItalia";
                } else {
                    if(jObj.has("autore")) {
                        this.autore = jObj.getString("autore");
                    }
                }
            }
            if(jObj.has("png_autore")) {
                String pngAutore = jObj.getString("png_autore");
                // "n.d." and the empty string become null, so callers need only a null check to
                // know that no image is given.
                this.png_autore = pngAutore == null || pngAutore.equals("n.d.") || pngAutore.equals("") ? null : pngAutore;
            }
            if(jObj.has("id_canzone")) {
                this.id_canzone = jObj.getString("id_canzone");
            }
            if(jObj.has("testo")) {
                this.testo = jObj.getString("testo");
            }
            if(jObj.has("copyright_token")) {
                this.copyright_token = jObj.getString("copyright_token");
            }

            if(jObj.has("ga_account")) {
                this.ga_account = jObj.getString("ga_account");
            }

            // Reached only when every present key was read without error.
            return this;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any other exception is also logged and turned into a null result.
            e.printStackTrace();
        }
        return null;
    }
}
