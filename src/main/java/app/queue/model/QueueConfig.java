/*
 * Serializable, value-compared queue settings built through a Lombok builder; getDefault yields
 * the builder defaults, a disabled queue with interval 2.
 */
package app.queue.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@Getter
@EqualsAndHashCode
@ToString
@SuperBuilder
public class QueueConfig implements Serializable{
    @Builder.Default
    private boolean enabled = false;
    @Builder.Default
    private int interval = 2;

    public static QueueConfig getDefault()
    {
        return QueueConfig.builder().build();
    }
}
