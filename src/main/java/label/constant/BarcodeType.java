/*
 * Barcode types, each pairing the code string used as a print parameter with a ratio value. CODE93
 * is the only one with ratio 1; the rest use 2.
 */
package label.constant;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public enum BarcodeType {
    CODE39("39", 2),
    CODE128("128", 2),
    CODE93("93", 1),
    CODABAR("CODABAR", 2),
    EAN8("EAN8", 2),
    EAN13("EAN13", 2),
    UPCA("UPCA", 2),
    UPCE("UPCE", 2),
    I2OF5("I2OF5", 2);

    /**
     * Print parameter
     */
    @Getter
    private final String code;
    /**
     * Binary width
     */
    private final int ratio;
}
