/*
 * Produces a command's payload by calling the subclass's toItem and returning that item's text, so
 * each payload call rebuilds the item.
 */
package tspl.command;

import core.write.provider.impl.AbstractDataProvider;

/**
 * Base of the TSPL commands: each one is a single text line, ended by a newline.
 */
public abstract class Command<T extends Command> extends AbstractDataProvider<String> {

    @Override
    public String getPayload() {
        return toItem().getText();
    }
}
