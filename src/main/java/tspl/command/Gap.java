/*
 * Builds the SET GAP command, whose single argument is the text ON or OFF chosen from the enabled
 * flag. The builder only carries that flag into the constructor.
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
public class Gap extends Command<Gap>{

    private boolean enabled;

    @Override
    public DataItem toItem() {
        return CommandArgs.of(keyword())
                .addString(enabled ? "ON" : "OFF")
                .build();
    }

    @Override
    public String toString() {
        return "TGap(enable=" + isEnabled() + ")";
    }

    public String keyword() {
        return "SET GAP";
    }

    public static GapBuilder builder() {
        return new GapBuilder();
    }

    /**
     * If enabled is never called, enabled stays false, so the built command sends OFF.
     */
    public static class GapBuilder{
        private boolean enabled;
        public GapBuilder() {
        }

        public Gap build() {
            return new Gap( enabled);
        }

        /**
         * Calling this with false gives the same command as never calling it.
         */
        public GapBuilder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public java.lang.String toString() {
            return "TGap.TGapBuilder(enable=" + this.enabled + ")";
        }
    }
}
