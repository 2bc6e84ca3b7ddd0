/*
 * Provider configured through a Builder to carry either text or bytes, chosen by the mode. toItem
 * turns the mode into a text item, a binary item or, when no mode is set, an empty item that
 * getItems drops together with its newline. The constructor copies the builder's fields once, so
 * changing the builder afterwards does not affect providers already built.
 */
package core.write.provider.impl;

import lib.printer.core.command.write.config.Defaults;
import core.write.output.command.DataItem;

import java.nio.charset.Charset;

public class ConfigurableDataProvider extends AbstractDataProvider<byte[]> {
    public final String text;
    public final Charset charset;

    public final byte[] binary;
    public final boolean appendNewline;
    public final DataMode mode;

    public static Builder builder() {
        return new ConfigurableDataProvider.Builder();
    }

    @Override
    public DataItem toItem() {
        // No mode means neither text nor binary was chosen, and the empty item yields no content.
        if (mode == null) return DataItem.empty();
        switch (mode) {
            case TEXT:
                return DataItem.ofTextWithCharset(text, charset);
            case BINARY:
                return DataItem.ofBinary(binary);
        }
        return DataItem.empty();
    }

    @Override
    public byte[] getPayload() {
        // The payload is the binary field in either mode, so in text mode it holds whatever the
        // builder's binary field contained.
        return binary;
    }

    @Override
    public boolean shouldAppendNewline() {
        return appendNewline;
    }

    public static class Builder {

        public String text;

        public Charset charset;

        public byte[] binary;

        /**
         * Whether getItems adds a newline after the main item; it starts from the library default.
         */
        public boolean appendNewline = Defaults.APPEND_NEWLINE;

        public DataMode mode;

        public Builder() {
        }

        public Builder setBinary(byte[] binary) {
            // The mode is set before storing, so a builder already in text mode rejects the bytes
            // and keeps its earlier state.
            setMode(DataMode.BINARY);
            this.binary = binary;
            return this;
        }

        // The first mode set is fixed; switching to the other one is rejected
        public final void setMode(DataMode theMode) {
            // Setting the same mode again is allowed, so setBinary may be called repeatedly, and
            // the last array wins.
            if (mode == null) {
                mode = theMode;
            } else if (mode != theMode) {
                throw new IllegalArgumentException("Raw command only support one mode. text or binary, can not change");
            }
        }

        public ConfigurableDataProvider build() {
            return new ConfigurableDataProvider(this);
        }
    }

    public ConfigurableDataProvider(Builder builder) {
        text = builder.text;
        charset = builder.charset;
        binary = builder.binary;
        appendNewline = builder.appendNewline;
        mode = builder.mode;
    }

    public enum DataMode {BINARY, TEXT}

}
