package app.util.encode;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of a string's UTF-8 bytes.
 */
public class Base64Helper {

    public static String encode(String text) {
        return Base64Encoder.encode(text.getBytes(StandardCharsets.UTF_8));
    }
}
