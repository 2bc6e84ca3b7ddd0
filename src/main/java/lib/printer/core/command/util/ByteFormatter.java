/*
 * Turns bytes into readable hex for log lines, such as the chunk messages of RequestBuilder2.
 */
package lib.printer.core.command.util;

/**
 * Shows bytes as upper-case hex pairs split by spaces, e.g. "10 04 05".
 */
public final class ByteFormatter {

    private ByteFormatter() {
    }

    public static String format(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        // Three characters per byte: two digits and a separating space. Null or empty input gives
        // "".
        StringBuilder builder = new StringBuilder(bytes.length * 3);
        for (byte b : bytes) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            // Masking turns the signed byte into 0 to 255, so (byte) -16 prints "F0".
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }
}
