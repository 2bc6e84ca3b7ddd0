/*
 * Base for writers that collect data items in a command builder, compile them to bytes and push
 * them over a device connection. Subclasses supply the connection and the builder, and clear and
 * addAll return the subclass type for chaining. sendWith builds the output, prints its decoded
 * text, writes it through a timed WriteTask and then empties the builder, so each send starts from
 * an empty command.
 */
package core.write;

import app.queue.model.WroteReporter;
import device.connection.AbstractConnection;
import device.connection.ReadOptions;
import lib.printer.core.command.write.config.options.ConnectionOptions;
import core.write.output.Output;
import core.write.output.command.CommandBuilder;
import core.write.provider.DataProvider;

import java.io.IOException;

public abstract class AbstractWriter<_Self extends AbstractWriter, _Printer, _LineArg, _BatteryArg> {
    public abstract AbstractConnection getConnection();

    public abstract CommandBuilder getCommandBuilder();

    public _Self clear() {
        getCommandBuilder().clear();
        return (_Self) this;
    }

    public Output buildOutput() {
        return getCommandBuilder().build();
    }

    @SuppressWarnings("unchecked")
    public _Self addAll(DataProvider provider) {
        getCommandBuilder().addAll(provider);
        return (_Self) this;
    }

    public byte[] read(ReadOptions options) throws IOException {
        return getConnection().read(options);
    }

    public WroteReporter send() {
        // Defaults to chunked writes of 1024 bytes per chunk.
        return sendWith(ConnectionOptions.builder().chunked(true).chunkSize(1024).build());
    }

    public WroteReporter sendWith(ConnectionOptions options) {
        if (getConnection() == null) {
            throw new IllegalArgumentException("It's seems you missing to set connectedDevice");
        }
        // The output is compiled before the builder is cleared. CompiledCommand copies its bytes
        // when it is constructed, so clearing afterwards does not change what gets written.
        Output output = buildOutput();
        byte[] bytes = output.toBytes();
        System.out.println(output.asString());
        WroteReporter reporter = new WriteTask(options, bytes, getConnection())
                .executeTimed();
        // The builder is cleared whenever executeTimed returns, even when the reporter holds a
        // failure, so a retry must add its items again.
        clear();
        return reporter;
    }
}
