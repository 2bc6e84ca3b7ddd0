/*
 * Describes one text print command (font, rotation, position, content and optional bold, underline
 * and mag flags) and turns it into a DataItem. toItem first hands one extra element to withData
 * for each optional flag that is non-null. It then builds a CommandLine whose code comes from
 * fontCode, with the font id, spacing, x and y as parameters, followed by the content. TextBuilder
 * collects the values and falls back to TSS16 and ROTATION_0 when font or rotation were never set.
 */
package app.printer.command;

import app.printer.sdk.core.write.output.item.CommandLine;
import core.write.output.command.DataItem;
import label.constant.FontSize;
import label.constant.Rotation;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Print text command
 */
@Getter
@EqualsAndHashCode(callSuper = false)
public class TextElement extends CommandElement<TextElement> {

    private FontSize font;

    private Rotation rotation;
    /* x-axis coordinate */
    private int textX;
    /* y-axis coordinate */
    private int textY;

    private String content;

    private Boolean bold;

    /**
     * Underline
     */
    private Boolean underline;

    private Boolean mag;

    /**
     * Stores the values without checks; font and rotation must be non-null before toItem or
     * fontCode runs, since both dereference them.
     */
    public TextElement(FontSize font, Rotation rotation, int textX, int textY, String content, Boolean bold
            , Boolean underline, Boolean mag) {
        this.font = font;
        this.rotation = rotation;
        this.textX = textX;
        this.textY = textY;
        this.content = content;
        this.bold = bold;
        this.underline = underline;
        this.mag = mag;
    }

    public static FontSize getDefaultFont() {
        return FontSize.TSS16;
    }

    public static Rotation getDefaultRotation() {
        return Rotation.ROTATION_0;
    }

    /**
     * TextBuilder.build calls this and resolveRotation when no font or rotation was given, so both
     * end in the defaults above.
     */
    public static FontSize resolveFont(){
        return getDefaultFont();
    }

    public static Rotation resolveRotation(){
        return getDefaultRotation();
    }

    public static TextBuilder builder() {
        return new TextBuilder();
    }

    @Override
    public DataItem toItem() {
        // A null flag adds nothing. Any non-null value, false included, hands a BoldElement or
        // UnderlineElement carrying that value to withData, and a non-null mag adds a MagCommand
        // built from the font alone.
        if (bold != null) {
            this.withData(BoldElement.builder().bold(bold).build());
        }

        if (underline != null) {
            this.withData(UnderlineElement.builder().underline(underline).build());
        }

        if (mag != null) {
            this.withData(MagCommand.builder().font(font).build());
        }

        // With TSS16 at (10, 20) the parameters run 55, 0, 10, 20 and the content follows them.
        return CommandLine.of(fontCode())
                .param(font.getFontId())
                .param(font.getSpacing())
                .param(textX)
                .param(textY)
                .content(content)
                .toItem();
    }

    /**
     * ROTATION_90 gives "T90" and ROTATION_270 gives "T270".
     */
    public String fontCode() {
        return "T" + rotation.getAngle();
    }

    @Override
    public String toString() {
        return "CText(font=" + getFont() + ", rotation=" + getRotation() + ", textX=" + getTextX() + ", textY="
                + getTextY() + ", content=" + getContent() + ", bold=" + getBold() + ", underline="
                + getUnderline() + ", mag=" + getMag() + ")";
    }

    public static class TextBuilder {
        /**
         * The Set flags record whether font() or rotation() was called, so build keeps an explicit
         * null rather than replacing it with a default.
         */
        private boolean fontSet;
        private FontSize font;
        private boolean rotationSet;
        private Rotation rotation;
        private int textX;
        private int textY;
        private String content;
        private Boolean bold;
        private Boolean underline;
        private Boolean mag;

        public TextBuilder(){}

        public TextElement build(){
            FontSize font = this.font;
            if (!fontSet) {
                font = TextElement.resolveFont();
            }
            Rotation rotation = this.rotation;
            if (!rotationSet) {
                rotation = TextElement.resolveRotation();
            }
            return new TextElement(font, rotation, textX, textY, content, bold, underline, mag);
        }

        public TextBuilder content(String content){
            this.content = content;
            return this;
        }

        public TextBuilder font(FontSize font){
            this.font = font;
            fontSet = true;
            return this;
        }

        public TextBuilder rotation(Rotation rotation){
            this.rotation = rotation;
            rotationSet = true;
            return this;
        }

        public TextBuilder textX(int textX){
            this.textX = textX;
            return this;
        }

        public TextBuilder textY(int textY){
            this.textY = textY;
            return this;
        }

        public String toString(){
            return "CText.CTextBuilder(" +
                    "font$value=" + this.font +
                    ", rotation$value=" + this.rotation +
                    ", textX=" + this.textX +
                    ", textY=" + this.textY +
                    ", content=" + this.content +
                    ", bold=" + this.bold +
                    ", underline=" + this.underline +
                    ", mag=" + this.mag + ")";
        }
    }

}
