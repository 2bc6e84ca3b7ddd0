/*
 * Stand-in for a device: the Bluetooth label printer at the far end of the app's serial sockets is
 * the stand-in printer (StandInPrinter). A Robolectric shadow of BluetoothDevice, named in
 * robolectric.properties, so every run of the app under Robolectric has it, the start included.
 */
package standin.printer;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.util.UUID;

/**
 * Puts the stand-in printer at the far end of every serial socket the app opens; pairing with a
 * device succeeds at once, as after the user confirms it.
 */
@Implements(BluetoothDevice.class)
public class PrinterDeviceShadow extends ShadowBluetoothDevice {
    public static StandInPrinter printer = new StandInPrinter();

    @RealObject
    private BluetoothDevice device;

    @Implementation
    @Override
    protected boolean createBond() {
        setBondState(BluetoothDevice.BOND_BONDED);
        // Android's own bond broadcast also carries EXTRA_BOND_STATE and EXTRA_PREVIOUS_BOND_STATE
        // after passing through BOND_BONDING; this one carries only the device, so receivers
        // reading those extras get their defaults.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        return true;
    }

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        // A socket of its own each time (Robolectric's shadow hands out one socket for all), so a
        // link closed earlier can be opened again.
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        printer.attach(shadow.getOutputStreamSink(), shadow.getInputStreamFeeder());
        return socket;
    }
}
