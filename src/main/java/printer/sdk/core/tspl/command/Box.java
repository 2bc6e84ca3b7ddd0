/*
 * Describes one rectangle outline and renders it as a single BOX command line. toItem writes the
 * five integers in constructor order after the keyword, and Command turns that item into payload
 * text. Instances come either straight from the constructor or from the Builder, which copies its
 * fields into the constructor when build is called.
 */
package printer.sdk.core.tspl.command;

import core.write.output.argument.CommandArgs;
import core.write.output.command.DataItem;
import tspl.command.Command;

/**
 * Builds BOX x1,y1,x2,y2,lineWidth from the top-left and bottom-right corners.
 */
public class Box extends Command<Box> {
    private final int topLeftX;
    private final int topLeftY;
    private final int bottomRightX;
    private final int bottomRightY;
    private final int lineWidth;

    /**
     * No checks are made: corners may be swapped, negative or equal, and are written exactly as
     * given.
     */
    public Box(int topLeftX, int topLeftY, int bottomRightX, int bottomRightY, int lineWidth) {
        this.topLeftX = topLeftX;
        this.topLeftY = topLeftY;
        this.bottomRightX = bottomRightX;
        this.bottomRightY = bottomRightY;
        this.lineWidth = lineWidth;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public DataItem toItem() {
        return CommandArgs.of("BOX")
                .addInt(topLeftX)
                .addInt(topLeftY)
                .addInt(bottomRightX)
                .addInt(bottomRightY)
                .addInt(lineWidth)
                .build();
    }

    /**
     * Every field starts at 0, so a coordinate or line width left unset is written as 0. Each
     * setter returns the same Builder, so calls can chain.
     */
    public static class Builder {
        private int topLeftX;
        private int topLeftY;
        private int bottomRightX;
        private int bottomRightY;
        private int lineWidth;

        public Builder topLeftX(int topLeftX) {
            this.topLeftX = topLeftX;
            return this;
        }

        public Builder topLeftY(int topLeftY) {
            this.topLeftY = topLeftY;
            return this;
        }

        public Builder bottomRightX(int bottomRightX) {
            this.bottomRightX = bottomRightX;
            return this;
        }

        public Builder bottomRightY(int bottomRightY) {
            this.bottomRightY = bottomRightY;
            return this;
        }

        public Builder lineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Box build() {
            return new Box(topLeftX, topLeftY, bottomRightX, bottomRightY, lineWidth);
        }
    }
}
