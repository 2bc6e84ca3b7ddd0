/*
 * Sends a fixed three-byte binary payload; the builder takes no settings and only creates the
 * command.
 */
package app.printer.command;

import core.write.provider.impl.BinaryDataProvider;

/**
 * 查询状态《0X10 0X04 0X05》
 */
public class StatusCommand extends BinaryDataProvider<StatusCommand> {

    public static StatusCommand.StatusCommandBuilder builder() {
        return new StatusCommand.StatusCommandBuilder();
    }

    @Override
    public boolean shouldAppendNewline() {
        return false;
    }

    /**
     * A new array is made on each call, so a caller that changes it cannot alter later payloads.
     */
    @Override
    public byte[] getPayload() {
        return new byte[]{
            0x10, 0x04, 0x05
        };
    }

    public static class StatusCommandBuilder {
        public StatusCommandBuilder() {
        }

        public StatusCommand build() {
            return new StatusCommand();
        }

        @Override
        public String toString() {
            return "CStatus.CStatusBuilder()";
        }
    }
}
