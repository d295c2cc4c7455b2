/*
 * Keeps one process-wide RFCOMM socket to the printer saved in PrintUtil and writes byte chunks to
 * it. print reconnects when there is no socket, the socket has dropped, or the saved address has
 * changed. A write error closes the socket, so the next job reconnects. All entry points are
 * synchronized on the single instance, so writes from different threads never interleave.
 */
package com.alvelix.delivery.biz.bluetooth.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

/**
 * The one connection to the default printer (serial port profile). Jobs are written one after
 * another; the connection is opened on the first job and kept until {@link #disconnect()} or a
 * failed write.
 */
public class PrintQueue {

    /** Serial port profile, the service of Bluetooth receipt printers. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static PrintQueue queue;

    private final Context context;
    private BluetoothSocket socket;
    private String connectedAddress;

    private PrintQueue(Context context) {
        // Keeps the application context, so the singleton holds on to no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized PrintQueue getQueue(Context context) {
        if (queue == null) {
            queue = new PrintQueue(context);
        }
        return queue;
    }

    /**
     * Writes the job to the saved printer, connecting first if needed. Blocks while connecting and
     * writing, so call it off the main thread.
     */
    public synchronized void print(List<byte[]> data) throws IOException {
        // Read on every job, so choosing another printer takes effect with the next print.
        String address = PrintUtil.getDefaultBluethoothDeviceAddress(context);
        if (TextUtils.isEmpty(address)) {
            throw new IOException("no default printer");
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            throw new IOException("bluetooth off");
        }
        if (socket == null || !socket.isConnected() || !address.equals(connectedAddress)) {
            disconnect();
            // Discovery is cancelled before connecting, because a running scan slows RFCOMM
            // connects or makes them fail.
            adapter.cancelDiscovery();
            BluetoothDevice device = adapter.getRemoteDevice(address);
            BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // connect blocks until it links or throws. The socket is assigned only after success,
            // so a failed connect leaves the queue disconnected.
            s.connect();
            socket = s;
            connectedAddress = address;
        }
        try {
            OutputStream out = socket.getOutputStream();
            for (byte[] bytes : data) {
                out.write(bytes);
            }
            out.flush();
        } catch (IOException e) {
            // Drops the socket before rethrowing, so BtService reports the failure and the next
            // job starts with a fresh connection.
            disconnect();
            throw e;
        }
    }

    public synchronized void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
        socket = null;
        connectedAddress = null;
    }
}
