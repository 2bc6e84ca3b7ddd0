/*
 * Holds one on/off flag and turns it into a SETBOLD command line whose single argument is the text
 * 1 for true or 0 for false.
 */
package app.printer.command;

import core.write.output.command.DataItem;
import app.printer.sdk.core.write.output.item.CommandLine;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = false)
public class BoldElement extends CommandElement<BoldElement> {

    public static BoldElementBuilder builder() {
        return new BoldElementBuilder();
    }

    public boolean bold;

    public BoldElement(boolean bold) {
        this.bold = bold;
    }

    public String getCommand() {
        return "SETBOLD";
    }

    @Override
    public DataItem toItem() {
        return CommandLine.of(getCommand())
                .text(bold ? "1" : "0")
                .toItem();
    }

    @Override
    public String toString() {
        return "CBold(bold=" + isBold() + ")";
    }

    /**
     * If bold is never called, the builder builds an element with the flag false, so it emits
     * SETBOLD with 0.
     */
    public static class BoldElementBuilder {

        public boolean bold;

        public BoldElementBuilder bold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public BoldElement build() {
            return new BoldElement(bold);
        }

        @Override
        public String toString() {
            return "CBold.CBoldBuilder(bold=" + bold + ")";
        }
    }
}
