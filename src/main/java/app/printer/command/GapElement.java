/*
 * Fixed text provider whose payload is always GAP-SENSE; the only use shown is as one of the
 * commands FeedElement queues after its header line.
 */
package app.printer.command;

import core.write.provider.impl.TextDataProvider;

public class GapElement extends TextDataProvider<GapElement> {

    public static GapElementBuilder builder() {
        return new GapElementBuilder();
    }

    @Override
    public String getPayload() {
        return "GAP-SENSE";
    }

    public static class GapElementBuilder {

        public GapElement build() {
            return new GapElement();
        }

        @Override
        public String toString() {
            return "CGap.CGapBuilder()";
        }
    }
}
