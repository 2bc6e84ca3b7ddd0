/*
 * Abstract compiled command: subclasses give the raw bytes and decode them with a charset, and
 * asString decodes with the library's default charset.
 */
package core.write.output;

import lib.printer.core.command.write.config.Defaults;

import java.nio.charset.Charset;

public abstract class Output {
    public abstract byte[] toBytes();

    public abstract String decode(final Charset charset);

    public String asString() {
        return decode(Defaults.DEFAULT_CHARSET);
    }
}
