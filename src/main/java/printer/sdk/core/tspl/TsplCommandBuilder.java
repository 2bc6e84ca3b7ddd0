/*
 * Holds the command buffer and connection that the writer base class works with. The constructor
 * requires a connection and wraps it, with the device adapter, in a QueueingConnection. The
 * getConnection and getCommandBuilder overrides hand out that wrapper and the single buffer. Each
 * add method passes one drawing command to addAll.
 */
package printer.sdk.core.tspl;

import app.printer.sdk.core.write.target.device.ConnectedDevice;
import device.connection.AbstractConnection;
import device.connection.buffered.QueueingConnection;
import core.write.AbstractWriter;
import core.write.output.command.CommandBuilder;
import printer.sdk.core.tspl.command.Barcode;
import printer.sdk.core.tspl.command.Box;
import printer.sdk.core.tspl.command.Text;
import tspl.command.Image;
import tspl.command.Line;
import tspl.command.QrCode;
import tspl.command.Reverse;

/**
 * Collects TSPL drawing commands for one device; send writes them through the device's queueing
 * connection.
 */
public class TsplCommandBuilder extends AbstractWriter {
    public final ConnectedDevice connectedDevice;
    public final CommandBuilder commandBuffer = CommandBuilder.create();
    public final AbstractConnection session;

    public TsplCommandBuilder(ConnectedDevice connectedDevice) {
        // Checked first, so a device without a connection fails at construction with
        // IllegalArgumentException.
        if (connectedDevice.getConnection() == null) {
            throw new IllegalArgumentException("The connectedDevice is required");
        }
        this.connectedDevice = connectedDevice;
        // Made once per builder, so getConnection always returns this same wrapper.
        this.session = new QueueingConnection(connectedDevice.getAdapter(), connectedDevice.getConnection());
    }

    @Override
    public AbstractConnection getConnection() {
        return session;
    }

    @Override
    public CommandBuilder getCommandBuilder() {
        return commandBuffer;
    }

    public TsplCommandBuilder addText(Text text) {
        // The cast types the chain as TsplCommandBuilder, so after addText the TsplBuilder-only
        // methods need the builder reference itself.
        return (TsplCommandBuilder) addAll(text);
    }

    public TsplCommandBuilder addBarcode(Barcode barcode) {
        return (TsplCommandBuilder) addAll(barcode);
    }

    public TsplCommandBuilder addBox(Box box) {
        return (TsplCommandBuilder) addAll(box);
    }

    public TsplCommandBuilder addLine(Line line) {
        return (TsplCommandBuilder) addAll(line);
    }

    public TsplCommandBuilder addImage(Image image) {
        return (TsplCommandBuilder) addAll(image);
    }

    public TsplCommandBuilder addQrCode(QrCode qrCode) {
        return (TsplCommandBuilder) addAll(qrCode);
    }

    public TsplCommandBuilder addReverse(Reverse reverse) {
        return (TsplCommandBuilder) addAll(reverse);
    }
}
