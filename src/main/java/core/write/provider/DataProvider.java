/*
 * getItems expands a provider into the ordered items a command builder adds, toItem gives its main
 * item, and getPayload gives its raw value.
 */
package core.write.provider;

import core.write.output.command.DataItem;

import java.io.Serializable;
import java.util.List;

public interface DataProvider<T> extends Serializable {
    List<DataItem> getItems();

    DataItem toItem();

    T getPayload();
}
