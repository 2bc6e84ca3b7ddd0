/*
 * Provider whose main item is the byte array from getPayload, sent as a binary item followed by a
 * newline unless shouldAppendNewline is overridden.
 */
package core.write.provider.impl;

import core.write.output.command.DataItem;

public abstract class BinaryDataProvider<R extends BinaryDataProvider> extends AbstractDataProvider<byte[]> {

    @Override
    public DataItem toItem() {
        return DataItem.ofBinary(getPayload());
    }

}
