/*
 * Holds one command argument's text plus a flag that CommandArgs reads to decide whether to write
 * it at all. The text is either given directly or made by a Builder that runs the ValueFormatter
 * on the value.
 */
package core.write.output.argument;

/**
 * One argument of a TSPL command: its text, and whether it is written at all.
 */
public class Argument {
    private final String value;
    private final boolean included;

    private Argument(String value, boolean included) {
        this.value = value;
        this.included = included;
    }

    /**
     * An argument written as it is, only when included is true.
     */
    public static Argument of(String value, boolean included) {
        return new Argument(value, included);
    }

    /**
     * An argument whose text the formatter makes from the value.
     */
    public static <T> Builder<T> of(T value, ValueFormatter<T> formatter) {
        return new Builder<>(value, formatter);
    }

    public String getValue() {
        return value;
    }

    public boolean isIncluded() {
        return included;
    }

    public static class Builder<T> {
        private final T value;
        private final ValueFormatter<T> formatter;

        Builder(T value, ValueFormatter<T> formatter) {
            this.value = value;
            this.formatter = formatter;
        }

        public Argument build() {
            // The formatter runs here rather than when of is called, and a built argument is
            // always included.
            return new Argument(formatter.format(value), true);
        }
    }
}
