/*
 * Fixed settings for writing commands: the text charset, the line-end bytes, and whether to append
 * them.
 */
package lib.printer.core.command.write.config;

import java.nio.charset.Charset;

/**
 * Defaults of the command writer: the printers take GBK text, and each command line ends with CR LF.
 */
public final class Defaults {
    public static final Charset DEFAULT_CHARSET = Charset.forName("GBK");
    public static final byte[] NEWLINE_BYTES = {'\r', '\n'};
    public static final boolean APPEND_NEWLINE = true;

    private Defaults() {
    }
}
