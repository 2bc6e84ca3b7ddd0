/*
 * Each constant stores the literal token written as the style argument, and getValue returns it
 * unchanged.
 */
package tspl.args;

/**
 * Style argument of the LINE command: a solid line, or a dotted one.
 */
public enum LineStyle {
    SOLID_LINE("S"),
    DOTTED_LINE_M1("M1");

    private final String value;

    LineStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
