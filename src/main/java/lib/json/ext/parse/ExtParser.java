/*
 * Pulls the ext member out of a JSON object text, giving "" for anything that cannot be read.
 */
package lib.json.ext.parse;

import org.json.JSONObject;

/**
 * Reads the "ext" member of the parameters a web page hands over.
 */
public class ExtParser {

    /**
     * The "ext" value as text (an object as its JSON); "" when absent or the text is no JSON.
     */
    public static String parse(String params) {
        try {
            // optString gives "" when ext is missing, and any parse exception ends in the catch
            // below.
            return new JSONObject(params).optString("ext");
        } catch (Exception e) {
            return "";
        }
    }
}
