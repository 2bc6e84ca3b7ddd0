/*
 * Each constant stores its angle as the integer written into commands; Text reads it through
 * getValue and defaults to ROTATION_0.
 */
package tspl.args;

/**
 * Rotation argument of the TSPL commands, in degrees clockwise.
 */
public enum Rotation {
    ROTATION_0(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270);

    private final int value;

    Rotation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
