/*
 * Holds an outcome: an ok flag, bytes, an exception, and controlExit, the only field settable
 * after building.
 */
package app.queue.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@Getter
@EqualsAndHashCode
@ToString
@SuperBuilder
public class WroteReporter {

    private boolean ok;
    private byte[] binary;
    private Exception exception;
    @Setter private boolean controlExit;
}
