/*
 * Wraps the command word as a string, which CommandLine.keyword adds through its value.
 */
package app.printer.sdk.core.write.output.item;

/**
 * The command word that starts a CPCL line, e.g. "B" or "VB" for a barcode.
 */
public class Keyword {
    private final String value;

    private Keyword(String value) {
        this.value = value;
    }

    public static Keyword of(String value) {
        return new Keyword(value);
    }

    public String getValue() {
        return value;
    }
}
