/*
 * Provides the text keyword that starts printing, chosen by a print mode: POPRINT for HORIZONTAL
 * and PRINT for anything else. Unlike the line-based commands, it extends TextDataProvider and
 * returns its keyword from getPayload. The builder uses NORMAL when mode was never called.
 */
package app.printer.command;

import core.write.provider.impl.TextDataProvider;

/**
 * 打印命令
 */
public class PrintCommand extends TextDataProvider<PrintCommand> {

    /**
     * 打印模式
     */
    public PrintMode mode;


    public static PrintCommand.PrintCommandBuilder builder() {
        return new PrintCommand.PrintCommandBuilder();
    }

    /**
     * Mode used when the builder's mode was never called.
     */
    public static PrintMode defaultMode() {
        return PrintMode.NORMAL;
    }

    /**
     * Called by the builder; returns defaultMode.
     */
    public static PrintMode resolveMode() {
        return defaultMode();
    }

    /**
     * Equal when both modes are null or are the same constant.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PrintCommand)) {
            return false;
        } else {
            PrintCommand other = (PrintCommand) o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$mode = this.getMode();
                Object other$mode = other.getMode();
                if (this$mode == null) {
                    if (other$mode == null) {
                        return true;
                    }
                } else if (this$mode.equals(other$mode)) {
                    return true;
                }

                return false;
            }
        }
    }

    public boolean canEqual(Object other) {
        return other instanceof PrintCommand;
    }
    /**
     * Hash comes from mode alone, with 43 for null.
     */
    @Override
    public int hashCode() {
        int result = 1;
        Object $mode = this.getMode();
        result = result * 59 + ($mode == null ? 43 : $mode.hashCode());
        return result;
    }

    public PrintMode getMode() {
        return this.mode;
    }

    /**
     * Only HORIZONTAL is tested, so NORMAL and null both produce PRINT; the == comparison means a
     * null mode raises no exception.
     */
    @Override
    public String getPayload() {
        return mode == PrintMode.HORIZONTAL ? "POPRINT" : "PRINT";
    }

    @Override
    public String toString() {
        return "CPrint(mode=" + this.getMode() + ")";
    }

    public PrintCommand(PrintMode mode) {
        this.mode = mode;
    }

    public static class PrintCommandBuilder {
        public boolean mode$set;
        public PrintMode mode;

        public PrintCommandBuilder() {
        }

        /**
         * Marks the mode as given, so mode(null) stays null rather than becoming NORMAL, and it
         * still prints "PRINT".
         */
        public PrintCommand.PrintCommandBuilder mode(PrintMode mode) {
            this.mode = mode;
            this.mode$set = true;
            return this;
        }

        /**
         * NORMAL is applied only when mode was never called.
         */
        public PrintCommand build() {
            PrintMode mode = this.mode;
            if (!this.mode$set) {
                mode = PrintCommand.resolveMode();
            }
            return new PrintCommand(mode);
        }

        @Override
        public String toString() {
            return "CPrint.CPrintBuilder(mode$value=" + this.mode + ")";
        }
    }

    /**
     * Each mode carries a numeric code, while getPayload compares the constant itself.
     */
    public static enum PrintMode {
        NORMAL(0),
        HORIZONTAL(1);

        public final int code;
        private PrintMode(int code){
            this.code = code;
        }
    }

}
