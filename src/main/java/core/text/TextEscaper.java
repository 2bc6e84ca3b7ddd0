/*
 * Wraps text in quotes for a TSPL argument: null gives "", and a"b becomes "a\["]b".
 */
package core.text;

/**
 * Makes a TSPL string argument: the text in double quotes, where a double quote inside is written
 * as \["] (TSPL's escape for it), so the text cannot end the string early.
 */
public final class TextEscaper {

    private TextEscaper() {
    }

    public static String escape(String text) {
        return "\"" + (text == null ? "" : text.replace("\"", "\\[\"]")) + "\"";
    }
}
