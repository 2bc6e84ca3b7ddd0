/*
 * Fills ${name} placeholders in a command text, with one literal replace per parameter entry.
 */
package lib.printer.core.command.util;

import java.util.Map;

/**
 * Fills the placeholders "${name}" of a command text with the builder's parameters. Names that
 * have no parameter stay as written.
 */
public final class TemplateFormatter {

    private TemplateFormatter() {
    }

    public static String format(String text, Map<String, Object> parameters) {
        if (text == null || parameters == null || parameters.isEmpty()) {
            return text;
        }
        String result = text;
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            // "SIZE ${w}" with w = 60 gives "SIZE 60", and a null value is written as "null".
            // Entries apply in map order, so a placeholder inside a value is filled only by a
            // later entry.
            result = result.replace("${" + entry.getKey() + "}", String.valueOf(entry.getValue()));
        }
        return result;
    }
}
