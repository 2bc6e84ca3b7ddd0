/*
 * Each mode stores the integer code that getValue returns, numbered 0 to 2 in declaration order.
 */
package tspl.args;

/**
 * How BITMAP combines the image with what is already in the print buffer.
 */
public enum ImageMode {
    OVERWRITE(0),
    OR(1),
    XOR(2);

    private final int value;

    ImageMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
