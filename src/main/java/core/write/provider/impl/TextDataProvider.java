/*
 * Provider whose main item is the string from getPayload, encoded with the default charset when
 * the command is compiled.
 */
package core.write.provider.impl;

import core.write.output.command.DataItem;

public abstract class TextDataProvider<R extends TextDataProvider> extends AbstractDataProvider<String> {

    @Override
    public DataItem toItem() {
        return DataItem.ofText(getPayload());
    }

}
