/*
 * Collects an ordered list of text, binary and newline items plus a parameter map, and compiles
 * them into a CompiledCommand whose text items are filled in from the parameters. Methods return
 * the builder for chaining, and clear empties both the items and the parameters. toString gives a
 * readable preview, not the bytes that are sent.
 */
package core.write.output.command;

import lib.printer.core.command.util.TemplateFormatter;
import lib.printer.core.command.write.config.Defaults;
import core.write.output.Output;
import core.write.provider.DataProvider;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CommandBuilder {
    /**
     * Values substituted into text items by TemplateFormatter at build time and in toString. Both
     * this map and the item list are handed to the CompiledCommand made by build, which reads them
     * only in its constructor.
     */
    public final Map<String, Object> parameters = new HashMap<>();
    public final List<DataItem> items = new LinkedList<>();

    public static CommandBuilder create() {
        return new CommandBuilder();
    }

    public CommandBuilder clear() {
        items.clear();
        parameters.clear();
        return this;
    }

    public Output build() {
        return new CompiledCommand(items, parameters);
    }

    public CommandBuilder addNewline() {
        items.add(DataItem.ofNewline());
        return this;
    }

    public CommandBuilder addAll(DataProvider provider) {
        // Each provider item is added without an extra newline, because the provider's list
        // already holds any newlines it wants. The cast is unchecked because DataProvider is used
        // raw here.
        for (DataItem item : (List<DataItem>) provider.getItems()) {
            addItem(item, false);
        }
        return this;
    }

    public CommandBuilder addItem(DataItem item, boolean newline) {
        items.add(item);
        return newline ? addNewline() : this;
    }

    public CommandBuilder addText(String text, Charset charset, boolean newline) {
        // a leading line break is dropped
        text = text.startsWith("\r\n") ? text.substring(2) : text;
        return addItem(DataItem.ofTextWithCharset(text, charset), newline);
    }

    public CommandBuilder addText(String text, boolean newline) {
        return addText(text, Defaults.DEFAULT_CHARSET, newline);
    }

    public CommandBuilder addBinary(byte[] binary, boolean newline) {
        return addItem(DataItem.ofBinary(binary), newline);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (DataItem item : items) {
            switch (item.getType()) {
                case NEWLINE:
                    // Newline items show as the literal characters backslash-r backslash-n,
                    // followed by a real line break so the preview stays readable.
                    stringBuilder.append("\\r\\n");
                    stringBuilder.append("\n");
                    break;
                case TEXT:
                    stringBuilder.append(TemplateFormatter.format(item.getText(), parameters));
                    break;
                // Binary items show only their length, e.g. a 3-byte item appears as <BINARY>(3);
                // NONE items add nothing.
                case BINARY:
                    stringBuilder.append("<BINARY>(");
                    stringBuilder.append(item.getBytes().length);
                    stringBuilder.append(")");
            }
        }

        return stringBuilder.toString();
    }
}
