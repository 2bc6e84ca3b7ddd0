/*
 * Adds label setup and job commands to the drawing builder. addPage writes the page command and
 * returns a PageSetup, whose calls add settings to the same buffer until commit adds CLS and
 * returns the builder for drawing. print and queryStatus then close the job. Commands are sent in
 * the order of the calls.
 */
package printer.sdk.core.tspl;

import app.printer.sdk.core.write.target.device.ConnectedDevice;
import core.write.output.argument.CommandArgs;
import tspl.command.Direction;
import tspl.command.Gap;
import tspl.command.Page;
import tspl.command.Print;
import tspl.command.ReadState;

/**
 * The TSPL writer of one printer: drawing commands, plus the page setup, gap feed, print and
 * status query.
 */
public class TsplBuilder extends TsplCommandBuilder {

    public TsplBuilder(ConnectedDevice connectedDevice) {
        super(connectedDevice);
    }

    /**
     * Starts a label with SIZE; the returned setup adds the page settings and commit clears the
     * print buffer (CLS) for the drawing that follows.
     */
    public PageSetup addPage(Page page) {
        addAll(page);
        return new PageSetup();
    }

    /**
     * SET GAP ON: the label stops at the gap after printing.
     */
    public TsplBuilder feed(boolean gap) {
        addAll(Gap.builder().enabled(gap).build());
        return this;
    }

    public TsplBuilder print(int copies) {
        addAll(Print.builder().copies(copies).build());
        return this;
    }

    public TsplBuilder queryStatus() {
        addAll(ReadState.builder().build());
        return this;
    }

    public class PageSetup {

        public PageSetup setDirection(Direction direction) {
            addAll(direction);
            return this;
        }

        public PageSetup feed(boolean gap) {
            // Forwards to the outer feed, so the gap command lands in the same buffer in call
            // order.
            TsplBuilder.this.feed(gap);
            return this;
        }

        public PageSetup tear(boolean tear) {
            // Written as SET TEAR ON or SET TEAR OFF straight through CommandArgs, with no command
            // class.
            getCommandBuilder().addItem(CommandArgs.of("SET TEAR").addString(tear ? "ON" : "OFF").build(), true);
            return this;
        }

        public PageSetup setSpeed(int speed) {
            // Speed, like density below, is written as given, with no range check.
            getCommandBuilder().addItem(CommandArgs.of("SPEED").addInt(speed).build(), true);
            return this;
        }

        public PageSetup setDensity(int density) {
            getCommandBuilder().addItem(CommandArgs.of("DENSITY").addInt(density).build(), true);
            return this;
        }

        public TsplBuilder commit() {
            getCommandBuilder().addItem(CommandArgs.of("CLS").build(), true);
            return TsplBuilder.this;
        }
    }
}
