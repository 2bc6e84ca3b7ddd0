/*
 * Two orientations, each carrying its command code string.
 */
package label.constant;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public enum Orientation {
    ROTATION_0("B"),
    ROTATION_90("VB");

    @Getter
    private final String code;
}
