/*
 * Describes a rectangle given by two corners and a line width, emitted as a BOX command line.
 * toItem caps both X coordinates before writing, changing the stored fields. It then writes the
 * corners before the line width, even though the constructor and builder take the line width
 * first. The builder only gathers the five ints; unset ones stay 0.
 */
package app.printer.command;

import core.write.output.command.DataItem;
import app.printer.sdk.core.write.output.item.CommandLine;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = false)
public class BoxElement extends CommandElement<BoxElement> {

    public static BoxElementBuilder builder() {
        return new BoxElementBuilder();
    }

    public int lineWidth;

    public int topLeftX;
    public int topLeftY;

    public int bottomRightX;
    public int bottomRightY;

    public BoxElement(int lineWidth, int topLeftX, int topLeftY, int bottomRightX, int bottomRightY) {
        this.lineWidth = lineWidth;
        this.topLeftX = topLeftX;
        this.topLeftY = topLeftY;
        this.bottomRightX = bottomRightX;
        this.bottomRightY = bottomRightY;
    }

    public String getCommand() {
        return "BOX";
    }

    @Override
    public DataItem toItem() {
        // Clamp the X coordinates to at most 575
        if(topLeftX > 575) {
            // The assignment writes back into the field. After toItem, a box built with topLeftX
            // 600 reports getTopLeftX() as 575 and compares equal to one built with 575; Y values
            // and negative X values pass unchanged.
            topLeftX = 575;
        }

        if(bottomRightX > 575) {
            bottomRightX = 575;
        }

        // Argument order is top-left X, top-left Y, bottom-right X, bottom-right Y, then line
        // width. For lineWidth 2 and corners (10,20) and (600,80) the numbers are 10, 20, 575, 80,
        // 2.
        return CommandLine.of(getCommand())
                .number(topLeftX)
                .number(topLeftY)
                .number(bottomRightX)
                .number(bottomRightY)
                .number(lineWidth)
                .toItem();
    }

    @Override
    public String toString() {
        return "CBox(lineWidth=" + getLineWidth() + ", topLeftX=" + getTopLeftX() + ", topLeftY=" + getTopLeftY()
                + ", bottomRightX=" + getBottomRightX() + ", bottomRightY=" + getBottomRightY() + ")";
    }

    /**
     * Setters can be called in any order; build passes the values straight to the constructor
     * without checking that the corners are ordered.
     */
    public static class BoxElementBuilder {

        public int lineWidth;

        public int topLeftX;
        public int topLeftY;

        public int bottomRightX;
        public int bottomRightY;

        public BoxElementBuilder bottomRightX(int bottomRightX) {
            this.bottomRightX = bottomRightX;
            return this;
        }

        public BoxElementBuilder bottomRightY(int bottomRightY) {
            this.bottomRightY = bottomRightY;
            return this;
        }

        public BoxElement build() {
            return new BoxElement(lineWidth, topLeftX, topLeftY, bottomRightX, bottomRightY);
        }

        public BoxElementBuilder lineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public BoxElementBuilder topLeftX(int topLeftX) {
            this.topLeftX = topLeftX;
            return this;
        }

        public BoxElementBuilder topLeftY(int topLeftY) {
            this.topLeftY = topLeftY;
            return this;
        }

        @Override
        public String toString() {
            return "CBox.CBoxBuilder(lineWidth=" + lineWidth + ", topLeftX=" + topLeftX + ", topLeftY=" + topLeftY
                    + ", bottomRightX=" + bottomRightX + ", bottomRightY=" + bottomRightY + ")";
        }
    }
}
