/*
 * Each constant stores the font file name that Text escapes and writes as its quoted font
 * argument; Text's Builder picks TSS24 when no font is set.
 */
package printer.sdk.core.tspl.constant;

/**
 * The printer's built-in simplified Chinese fonts, named by their dot height; the value is the
 * font name written into TEXT.
 */
public enum FontType {
    TSS16("TSS16.BF2"),
    TSS20("TSS20.BF2"),
    TSS24("TSS24.BF2"),
    TSS28("TSS28.BF2"),
    TSS32("TSS32.BF2");

    private final String value;

    FontType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
