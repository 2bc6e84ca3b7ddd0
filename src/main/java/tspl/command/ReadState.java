/*
 * Supplies the fixed text payload "READSTA " (with its trailing space) as a TextDataProvider. The
 * command has no fields, so the builder just constructs a new instance.
 */
package tspl.command;

import core.write.provider.impl.TextDataProvider;

public class ReadState extends TextDataProvider<ReadState>  {

    public ReadState() {
        super();
    }

    @Override
    public String getPayload() {
        return "READSTA ";
    }

    public static ReadStateBuilder builder() {
        return new ReadStateBuilder();
    }

    public static class ReadStateBuilder{
        public ReadStateBuilder() {
        }


        public ReadState build() {
            return new ReadState();
        }

        public java.lang.String toString() {
            return "TReadState.TReadStateBuilder()";
        }
    }
}
