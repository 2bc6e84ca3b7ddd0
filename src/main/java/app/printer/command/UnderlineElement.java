/*
 * A command element that switches underline printing on or off: toItem emits a CommandLine with
 * code UNDERLINE and content ON or OFF. TextElement creates one whenever its underline flag is
 * non-null.
 */
package app.printer.command;

import app.printer.sdk.core.write.output.item.CommandLine;
import core.write.output.command.DataItem;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Print underline command
 */
@EqualsAndHashCode(callSuper = false)
@Getter
public class UnderlineElement extends CommandElement<UnderlineElement> {

    /**
     * Is enable underline printing
     */
    private boolean underline;

    public UnderlineElement(boolean underline) {
        this.underline = underline;
    }

    public static UnderlineBuilder builder() {
        return new UnderlineBuilder();
    }

    public String typeName() {
        return "UNDERLINE";
    }

    @Override
    public DataItem toItem() {
        return CommandLine.of(typeName()).content(underline ? "ON" : "OFF").toItem();
    }

    @Override
    public String toString() {
        return "CUnderLine(underline=" + isUnderline() + ")";
    }

    public static class UnderlineBuilder {
        /**
         * Defaults to false, so calling build without underline() yields an element that sends
         * OFF.
         */
        private boolean underline;

        public UnderlineElement build() {
            return new UnderlineElement(underline);
        }

        public UnderlineBuilder underline(boolean underline) {
            this.underline = underline;
            return this;
        }

        @Override
        public String toString() {
            return "CUnderLine.CUnderLineBuilder(underline=" + this.underline + ")";
        }
    }

}
