/*
 * Builds the REVERSE command for a rectangle given by its top-left position, width and height.
 * toItem sends width before height, while the fields, the constructor and the builder list height
 * before width.
 */
package tspl.command;

import core.write.output.argument.CommandArgs;
import core.write.output.command.DataItem;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class Reverse extends Command<Reverse> {

    private int posX;

    private int posY;

    private int height;

    private int width;

    @Override
    public DataItem toItem() {
        // With posX 10, posY 20, height 30 and width 50, this sends 10, 20, 50, 30; the width
        // comes third even though the field order puts height first.
        return CommandArgs.of(keyword())
                .addInt(posX)
                .addInt(posY)
                .addInt(width)
                .addInt(height)
                .build();
    }

    @Override
    public String toString() {
        return "TReverse(x=" + getPosX() + ", y=" + getPosY() + ", height=" + getHeight() + ", width=" + getWidth() + ")";
    }

    public String keyword() {
        return "REVERSE";
    }

    public static ReverseBuilder builder() {
        return new ReverseBuilder();
    }

    /**
     * All four ints default to 0 when their setters are not called.
     */
    public static class ReverseBuilder {
        private int posX;
        private int posY;
        private int height;
        private int width;


        public ReverseBuilder() {
        }

        public Reverse build() {
            // Height is passed before width to match the all-args constructor's field order;
            // swapping them would silently exchange the two dimensions in the sent command.
            return new Reverse(posX, posY, height, width);
        }

        public ReverseBuilder height(int height) {
            this.height = height;
            return this;
        }

        public ReverseBuilder width(int width) {
            this.width = width;
            return this;
        }

        public ReverseBuilder posX(int posX) {
            this.posX = posX;
            return this;
        }

        public ReverseBuilder posY(int posY) {
            this.posY = posY;
            return this;
        }

        public java.lang.String toString() {
            return "TReverse.TReverseBuilder(x=" + this.posX + ", y=" + this.posY + ", height=" + this.height + ", width=" + this.width + ")";
        }
    }
}
