/*
 * Base for command elements that supply text data. The payload comes from toItem and a newline is
 * always requested. withText and withData hand other providers to the inherited append and
 * prepend, returning this cast to the subtype for chaining.
 */
package app.printer.command;

import core.write.provider.DataProvider;
import core.write.provider.impl.AbstractDataProvider;

public abstract class CommandElement<R extends CommandElement> extends AbstractDataProvider<String> {

    public R withText(DataProvider<String> element) {
        super.append(element);
        return (R) this;
    }

    public R withData(DataProvider<String> element) {
        super.prepend(element);
        return (R) this;
    }

    /**
     * The text of the element's own command line.
     */
    @Override
    public String getPayload() {
        return toItem().getText();
    }

    @Override
    public boolean shouldAppendNewline() {
        return true;
    }
}
