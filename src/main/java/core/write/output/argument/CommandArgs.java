/*
 * Builds one command line and wraps its text in a DataItem. The add calls append arguments in call
 * order, and build joins them after the keyword.
 */
package core.write.output.argument;

import core.write.output.command.DataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One TSPL command line: the keyword, a space, then the arguments split by commas, e.g.
 * "PRINT 1,2". A keyword without arguments is written alone.
 */
public class CommandArgs {
    private final String keyword;
    private final List<String> args = new ArrayList<>();

    private CommandArgs(String keyword) {
        this.keyword = keyword;
    }

    public static CommandArgs of(String keyword) {
        return new CommandArgs(keyword);
    }

    public CommandArgs addInt(int value) {
        args.add(String.valueOf(value));
        return this;
    }

    public CommandArgs addString(String value) {
        args.add(value);
        return this;
    }

    /**
     * An argument that is not included leaves no trace, not even its comma.
     */
    public CommandArgs addArgument(Argument argument) {
        // A left-out argument shifts the rest up: keyword "X" with 1, an excluded argument, then 3
        // gives "X 1,3".
        if (argument.isIncluded()) {
            args.add(argument.getValue());
        }
        return this;
    }

    public DataItem build() {
        // The keyword may hold spaces itself, as "SET TEAR" plus "ON" gives "SET TEAR ON"; with no
        // arguments, "CLS" stays "CLS".
        return DataItem.ofText(args.isEmpty() ? keyword : keyword + " " + String.join(",", args));
    }
}
