/*
 * Models the printer's DIRECTION command as an output direction plus a mirror flag, and turns it
 * into a DataItem. toItem writes the keyword DIRECTION followed by the integer codes of both
 * enums. DirectionBuilder records for each field whether its setter was called, and build fills an
 * unset field through resolveDirection or resolveMirror, which return the default* values.
 */
package tspl.command;

import core.write.output.argument.CommandArgs;
import core.write.output.command.DataItem;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@Getter
public class Direction extends Command<Direction> {

    /**
     * Paper output direction.
     *
     * @see #defaultDirection()
     */
    private OutDirection direction;

    /**
     * @see #defaultMirror()
     */
    private Mirror mirror;

    /**
     * Returns UP_OUT, so a builder whose direction setter is never called sends code 0.
     */
    public static OutDirection defaultDirection() {
        return OutDirection.UP_OUT;
    }

    public static Mirror defaultMirror() {
        return Mirror.NO_MIRROR;
    }

    /**
     * DirectionBuilder.build calls this for an unset direction; it returns defaultDirection(), so
     * the builder default and the documented default match.
     */
    public static OutDirection resolveDirection() {
        return defaultDirection();
    }

    /**
     * Used by DirectionBuilder.build for an unset mirror; it returns defaultMirror(), which is
     * NO_MIRROR, code 0.
     */
    public static Mirror resolveMirror() {
        return defaultMirror();
    }

    @Override
    public DataItem toItem() {
        return CommandArgs.of(keyword())
                .addInt(direction.getValue())
                .addInt(mirror.getValue())
                .build();
    }

    @Override
    public String toString() {
        return "TDirection(direction=" + getDirection() + ", mirror=" + getMirror() + ")";
    }

    public String keyword() {
        return "DIRECTION";
    }

    @AllArgsConstructor
    public enum OutDirection {
        UP_OUT(0),
        DOWN_OUT(1),;
        @Getter
        private final int value;
    }

    @AllArgsConstructor
    public enum Mirror {
        NO_MIRROR(0),
        MIRROR(1),
        ;
        @Getter
        private final int value;
    }

    public static DirectionBuilder builder() {
        return new DirectionBuilder();
    }

    /**
     * Each property has a value field and a $set flag, so build can tell a setter that was never
     * called from one called with any value.
     */
    public static class DirectionBuilder{
        private boolean direction$set;
        private OutDirection direction$value;
        private boolean mirror$set;
        private Mirror mirror$value;
        public DirectionBuilder() {
        }

        /**
         * Only the $set flags decide whether a default is used, not null checks. A setter that was
         * never called gets the default. Calling direction(null) or mirror(null) keeps the
         * null.
         */
        public Direction build() {
            OutDirection direction$value = this.direction$value;
            if (!this.direction$set) {
                direction$value = Direction.resolveDirection();
            }
            Mirror mirror$value = this.mirror$value;
            if (!this.mirror$set) {
                mirror$value = Direction.resolveMirror();
            }
            return new Direction(direction$value, mirror$value);
        }

        /**
         * Sets the flag even for null, so build will not put the default in place of an explicit
         * null.
         */
        public DirectionBuilder direction(OutDirection direction) {
            this.direction$value = direction;
            this.direction$set = true;
            return this;
        }

        public DirectionBuilder mirror(Mirror mirror) {
            this.mirror$value = mirror;
            this.mirror$set = true;
            return this;
        }

        @java.lang.Override
        public java.lang.String toString() {
            return "TDirection.TDirectionBuilder(direction$value=" + this.direction$value + ", mirror$value=" + this.mirror$value + ")";
        }
    }
}
