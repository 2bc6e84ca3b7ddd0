/*
 * Font presets pairing magnification with a font id, spacing and height. Height equals the base
 * size times yMag, e.g. TSS24_MAX1 is 24 × 2 = 48 and TSS32_MAX2 is 32 × 3 = 96, and xMag always
 * matches yMag.
 */
package label.constant;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public enum FontSize {

    TSS16(1, 1, 55, 0, 16),
    TSS20(1, 1, 6, 0, 20),
    TSS20_MAX1(2, 2, 6, 0, 40),
    TSS24(1, 1, 24, 0, 24),
    TSS28(1, 1, 7, 0, 28),

    TSS32(1, 1, 4, 0, 32),
    TSS24_MAX1(2, 2, 24, 0, 48),
    TSS28_MAX1(2, 2, 7, 0, 56),
    TSS32_MAX1(2, 2, 4, 0, 64),

    TSS24_MAX2(3, 3, 24, 0, 72),
    TSS28_MAX2(3, 3, 7, 0, 84),
    TSS32_MAX2(3, 3, 4, 0, 96);

    /**
     * X-axis magnification ratio
     */
    @Getter
    private final int xMag;
    /**
     * Y-axis magnification ratio
     */
    @Getter
    private final int yMag;
    /**
     * Font type
     */
    @Getter
    private final int fontId;

    /**
     * Every constant sets spacing to 0; TextElement sends it as the second command parameter,
     * after the font id.
     */
    private final int spacing;
    /**
     * Font height
     */
    @Getter
    private final int height;

    public int getSpacing() {
        return spacing;
    }
}
