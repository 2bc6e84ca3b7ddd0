/*
 * Builds the PRINT command from a copy count. toItem writes a fixed first argument of 1 and then
 * the count, and the builder passes its single int straight to the constructor.
 */
package tspl.command;

import core.write.output.argument.CommandArgs;
import core.write.output.command.DataItem;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class Print extends Command<Print> {

    private int copies;

    @Override
    public DataItem toItem() {
        // The literal 1 always comes before the count, so copies 3 sends the arguments 1 and 3.
        // The 1 is added as a string and the count as an int.
        return CommandArgs.of(keyword())
                .addString("1")
                .addInt(copies)
                .build();
    }

    @Override
    public String toString() {
        return "TPrint(copies=" + getCopies() + ")";
    }

    public String keyword() {
        return "PRINT";
    }

    public static PrintBuilder builder() {
        return new PrintBuilder();
    }

    /**
     * If copies is never called, copies stays 0 and 0 is sent as the count.
     */
    public static class PrintBuilder{
        private int copies;
        public PrintBuilder() {
        }

        public Print build() {
            return new Print(copies);
        }

        public PrintBuilder copies(int copies) {
            this.copies = copies;
            return this;
        }

        public java.lang.String toString() {
            return "TPrint.TPrintBuilder(copies=" + this.copies + ")";
        }
    }
}
