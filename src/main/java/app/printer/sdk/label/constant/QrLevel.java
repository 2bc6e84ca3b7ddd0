/*
 * Maps each error correction level to its one-letter code, which is the constant's own name.
 * getCode returns it for writing into commands.
 */
package app.printer.sdk.label.constant;

/**
 * QR error correction level, written as its letter in CPCL ("QA,…") and TSPL (QRCODE).
 */
public enum QrLevel {
    L("L"),
    M("M"),
    Q("Q"),
    H("H");

    private final String code;

    QrLevel(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
