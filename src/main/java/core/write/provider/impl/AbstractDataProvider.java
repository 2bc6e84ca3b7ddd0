/*
 * Wraps a provider's main item between head and tail item lists, which prepend and append fill
 * from other providers. getItems assembles head, main item, an optional newline and then tail each
 * time it is called.
 */
package core.write.provider.impl;

import core.write.output.command.DataItem;
import core.write.provider.DataProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDataProvider<T> implements DataProvider<T> {

    public final List<DataItem> head = new ArrayList<>();
    public final List<DataItem> tail = new ArrayList<>();

    @Override
    public List<DataItem> getItems() {
        DataItem item = toItem();
        List<DataItem> list = new ArrayList<>(head.size() + tail.size() + 1);

        list.addAll(head);
        // A NONE item is dropped together with its newline, so an empty provider contributes only
        // its head and tail.
        if (item.getType() != DataItem.ItemType.NONE) {
            list.add(item);
            if (shouldAppendNewline()) {
                list.add(DataItem.ofNewline());
            }
        }
        list.addAll(tail);
        return list;
    }

    public AbstractDataProvider<T> append(DataProvider<T> provider) {
        // Items are copied from the other provider at the moment of the call, so later additions
        // to it are not seen. Prepending A and then appending B yields A's items, this item, a
        // newline, and then B's items.
        tail.addAll(provider.getItems());
        return this;
    }

    public AbstractDataProvider<T> prepend(DataProvider<T> provider) {
        // Each prepend adds after the earlier ones, so the first provider prepended comes first.
        head.addAll(provider.getItems());
        return this;
    }

    public boolean shouldAppendNewline() {
        return true;
    }
}
