/*
 * One unit of command content: text with a charset, raw bytes, a newline, or nothing. The
 * factories set the type, and the type decides which fields matter: text items use text and
 * charset, while binary and newline items use bytes. NONE items come from empty, are skipped by
 * providers and write nothing when compiled.
 */
package core.write.output.command;

import lib.printer.core.command.write.config.Defaults;
import lib.printer.core.command.util.ByteFormatter;

import java.nio.charset.Charset;

public class DataItem {
    public enum ItemType {TEXT, BINARY, NEWLINE, NONE}

    public ItemType type;
    public String text;
    public Charset charset;
    public byte[] bytes;

    public static DataItem ofBinary(byte[] binary) {
        return new DataItem(binary);
    }

    public static DataItem ofNewline() {
        // A newline is a byte item over Defaults.NEWLINE_BYTES with its type changed, so compiling
        // writes those bytes directly while previews can show it as a line break.
        DataItem item = new DataItem(Defaults.NEWLINE_BYTES);
        item.type = ItemType.NEWLINE;
        return item;
    }

    public static DataItem empty() {
        return new DataItem();
    }

    /**
     * The array is stored as given, not copied.
     */
    public DataItem(byte[] bytes) {
        this.type = ItemType.BINARY;
        this.bytes = bytes;
    }

    public static DataItem ofText(String text) {
        return ofTextWithCharset(text, Defaults.DEFAULT_CHARSET);
    }

    public static DataItem ofTextWithCharset(String txt, Charset charset) {
        return new DataItem(txt, charset);
    }

    public DataItem(String text, Charset charset) {
        this.type = ItemType.TEXT;
        this.text = text;
        this.charset = charset;
    }

    public DataItem() {
        this.type = ItemType.NONE;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public Charset getCharset() {
        return charset;
    }

    public String getText() {
        return text;
    }

    public ItemType getType() {
        return type;
    }

    @Override
    public String toString() {
        // Newline shows as the literal backslash sequence, binary through ByteFormatter, and NONE
        // as an empty string.
        switch (type) {
            case NEWLINE:
                return "\\r\\n";
            case TEXT:
                return text;
            case BINARY:
                return ByteFormatter.format(bytes);
        }
        return "";
    }
}
