/*
 * Base writer that collects printer command elements into a shared CommandBuilder and sends them
 * through a queueing connection. Construction requires a non-null connection, probes the device
 * and fails if it is not connected. It then creates the buffer and wraps the device's adapter and
 * connection in a QueueingConnection. Each add method either takes a prepared element or builds a
 * simple one, passes it to the inherited addAll and returns the result cast to the concrete
 * builder type.
 */
package cpcl.builder;

import core.write.AbstractWriter;
import core.write.output.command.CommandBuilder;
import app.printer.sdk.core.write.target.device.ConnectedDevice;
import app.printer.sdk.core.write.target.device.ProbeRequest;
import app.printer.sdk.core.write.target.mode.EncodingMode;
import app.printer.command.BarcodeElement;
import app.printer.command.BoldElement;
import app.printer.command.BoxElement;
import app.printer.command.FeedElement;
import app.printer.command.FormElement;
import app.printer.command.ImageElement;
import app.printer.command.InverseCommand;
import app.printer.command.LineCommand;
import app.printer.command.MagCommand;
import app.printer.command.PageCommand;
import app.printer.command.PrintCommand;
import app.printer.command.QrCodeCommand;
import app.printer.command.StatusCommand;
import app.printer.command.TextElement;
import app.printer.command.UnderlineElement;
import device.connection.AbstractConnection;
import device.connection.Connection;
import device.connection.buffered.QueueingConnection;

import java.io.IOException;

public abstract class AbstractCommandBuilder<T extends AbstractCommandBuilder> extends AbstractWriter {

    /**
     * Shared empty argument list passed to the connectivity probe.
     */
    public static final String[] EMPTY_ARGS = new String[0];

    public final ConnectedDevice connectedDevice;
    public final EncodingMode encoding;

    public final CommandBuilder commandBuffer;
    public final AbstractConnection session;

    /**
     * A null connectedDevice fails with a NullPointerException at the first call, and a missing
     * connection gives IllegalArgumentException before any probe runs. The session is created only
     * after the check passes, so no queueing wrapper exists for a device found disconnected.
     */
    public AbstractCommandBuilder(ConnectedDevice connectedDevice, EncodingMode encoding) {
        if(connectedDevice.getConnection() == null) {
            throw new IllegalArgumentException("The connectedDevice is required");
        }

        verifyConnection(connectedDevice);

        commandBuffer = CommandBuilder.create();

        this.connectedDevice = connectedDevice;
        this.encoding = encoding;
        this.session = new QueueingConnection(connectedDevice.getAdapter(), connectedDevice.getConnection());
    }

    @Override
    public CommandBuilder getCommandBuilder() {
        return commandBuffer;
    }

    @Override
    public AbstractConnection getConnection() {
        return session;
    }

    public T addBarcode(BarcodeElement barcodeElement) {
        return (T) addAll(barcodeElement);
    }

    public T addBold(boolean bold) {
        return (T) addAll(BoldElement.builder()
                .bold(bold)
                .build());
    }

    public T addBox(BoxElement boxElement) {
        return (T) addAll(boxElement);
    }

    /**
     * Each call adds a new FeedElement, so each one attaches its own trailing commands when
     * rendered.
     */
    public T addFeed() {
        return (T) addAll(FeedElement.builder()
                .build());
    }

    public T addForm() {
        return (T) addAll(FormElement.builder()
                .build());
    }

    public T addImage(ImageElement imageElement) {
        return (T) addAll(imageElement);
    }

    public T addInverse(InverseCommand element) {
        return (T) addAll(element);
    }

    public T addLine(LineCommand element) {
        return (T) addAll(element);
    }

    public T addMag(MagCommand element) {
        return (T) addAll(element);
    }

    public T addPage(PageCommand element) {
        return (T) addAll(element);
    }

    public T addPrint(PrintCommand element) {
        return (T) addAll(element);
    }

    public T addQrCode(QrCodeCommand element) {
        return (T) addAll(element);
    }

    /**
     * Final, so a subclass cannot change the check the constructor runs. Any failure leaves as a
     * RuntimeException with the same message and the original as its cause; this includes the
     * IOException raised after disconnecting a device that fails the probe.
     */
    public final void verifyConnection(ConnectedDevice connectedDevice) {
        try {
            Connection connection = connectedDevice.getConnection();
            if(!connectedDevice.isConnected(new ProbeRequest(EMPTY_ARGS))) {
                connection.disconnect();
                throw new IOException("The device is disconnected");
            }
        } catch(Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    public T addStatus() {
        return (T) addAll(StatusCommand.builder()
                .build());
    }

    public T addText(TextElement element) {
        return (T) addAll(element);
    }

    public T addUnderline(boolean underline) {
        return (T) addAll(UnderlineElement.builder()
                .underline(underline)
                .build());
    }
}
