/*
 * Collects the words of one command line in order and turns them into a single text item. Every
 * adder, whether it takes a keyword, text or a number, goes through add, and toItem joins what add
 * kept. Calls chain because every adder returns the same builder.
 */
package app.printer.sdk.core.write.output.item;

import core.write.output.command.DataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One CPCL command line: the command name, then each argument, joined by single spaces, e.g.
 * "BOX 40 324 100 384 2". Empty parts are left out, so a line with an empty name starts with its
 * first argument; a line with nothing in it gives an empty item, which the provider drops.
 */
public class CommandLine {
    /**
     * Kept in the order added, and holds no null or empty entries.
     */
    private final List<String> parts = new ArrayList<>();

    public CommandLine(String name) {
        add(name);
    }

    public static CommandLine of(String name) {
        return new CommandLine(name);
    }

    public static CommandLine create(String name) {
        return new CommandLine(name);
    }

    public CommandLine keyword(Keyword keyword) {
        return add(keyword.getValue());
    }

    public CommandLine text(String text) {
        return add(text);
    }

    public CommandLine content(String content) {
        return add(content);
    }

    public CommandLine number(int number) {
        return add(String.valueOf(number));
    }

    public CommandLine arg(int number) {
        return number(number);
    }

    public CommandLine param(int number) {
        return number(number);
    }

    /**
     * Null is treated like empty text. For example, a Keyword whose value is null adds nothing.
     */
    private CommandLine add(String part) {
        if (part != null && !part.isEmpty()) {
            parts.add(part);
        }
        return this;
    }

    public DataItem toItem() {
        return parts.isEmpty() ? DataItem.empty() : DataItem.ofText(String.join(" ", parts));
    }
}
