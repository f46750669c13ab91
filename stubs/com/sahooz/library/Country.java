// Stand-in for the CountryPicker library (com.sahooz.library), which no registry serves: a country
// with its dialing code, name and ISO code, carried between screens as JSON.
package com.sahooz.library;

import org.json.JSONException;
import org.json.JSONObject;

public class Country {
    /** Dialing code, e.g. 86. */
    public int code;
    /** Dialing code as shown, e.g. "+86". */
    public String codeStr;
    public String name;
    /** ISO 3166 code, e.g. "CN". */
    public String locale;
    /** Flag drawable id, 0 for none. */
    public int flag;

    public Country(int code, String name, String locale, int flag) {
        this.code = code;
        this.codeStr = "+" + code;
        this.name = name;
        this.locale = locale;
        this.flag = flag;
    }

    public String toJson() {
        try {
            return new JSONObject().put("code", code).put("name", name).put("locale", locale).put("flag", flag).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads what toJson wrote; null when the text is not such JSON. */
    public static Country fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new Country(o.getInt("code"), o.getString("name"), o.optString("locale"), o.optInt("flag"));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
