package label.constant;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public enum Rotation {
    /**
     * Rotation angle, an empty string represents 0 degrees
     */
    ROTATION_0(""),
    /**
     * Appended to "T" by TextElement.fontCode, e.g. "T180".
     */
    ROTATION_90("90"),
    ROTATION_180("180"),
    ROTATION_270("270");

    @Getter
    private final String angle;
}
