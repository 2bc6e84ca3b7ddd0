/*
 * Emits one fixed header line and, the first time it is rendered, attaches the trailing commands
 * that follow it; a per-instance flag keeps that step from repeating.
 */
package app.printer.command;

import core.write.output.command.DataItem;
import app.printer.sdk.core.write.output.item.CommandLine;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
public class FeedElement extends CommandElement<FeedElement> {

    /**
     * Set by the first toItem call; without it, each call, such as every getPayload, would attach
     * the four trailing commands again. Being transient, it is skipped by serialization and by
     * Lombok's equals and hashCode.
     */
    private transient boolean trailerQueued;

    public static FeedElementBuilder builder() {
        return new FeedElementBuilder();
    }

    public String getCommand() {
        return "! 0 200 200 0 1";
    }

    @Override
    public DataItem toItem() {
        // The first call queues the page width 576, GAP-SENSE, FORM and a normal print through
        // withText, in that order.
        if (!trailerQueued) {
            trailerQueued = true;
            withText(PageWidthCommand.builder()
                    .pageWidth(576)
                    .build());
            withText(GapElement.builder()
                    .build());
            withText(FormElement.builder()
                    .build());
            withText(PrintCommand.builder()
                    .mode(PrintCommand.PrintMode.NORMAL)
                    .build());
        }

        return CommandLine.of(getCommand())
                .toItem();
    }

    @Override
    public String toString() {
        return "CFeed()";
    }

    /**
     * Takes no settings; each build gives a fresh element whose flag is unset.
     */
    public static class FeedElementBuilder {

        public FeedElement build() {
            return new FeedElement();
        }

        @Override
        public String toString() {
            return "CFeed.CFeedBuilder()";
        }
    }
}
