package device.connection;

import lombok.Data;
import lombok.experimental.SuperBuilder;

/**
 * Read device options
 */
@Data
@SuperBuilder
public class ReadOptions {

    /**
     * Timeout time, returns a timeout error if reading is done in more than mills
     */
    private long timeout;

}
