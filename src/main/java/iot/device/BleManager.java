/*
 * Holds one Bluetooth LE connection and runs one characteristic read or write at a time over it.
 * connect resolves a device name to an address through deviceAddresses or starts a low-power scan.
 * connectDevice then opens the GATT link with a callback that reports progress codes. readData and
 * writeData store the log type, the operation and any payload in shared fields, then start service
 * discovery. onServicesDiscovered uses those fields to issue the read or write, and the result
 * reaches readCallback or writeCallback.
 */
package iot.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import androidx.core.content.ContextCompat;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class BleManager {
    public final Context context;
    public static BleManager instance;
    public BluetoothManager manager;
    public BluetoothAdapter adapter;
    public BluetoothLeScanner scanner;
    /**
     * Low-power scan mode, used for the scan that connect starts for unknown names.
     */
    public ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build();
    public BluetoothGatt gatt = null;;

    public final UUID serviceUuid = UUID.fromString("0000fdd0-0000-1000-8000-00805f9b34fb");

    /**
     * Operation awaiting service discovery: -1 none yet, 1 read, 0 write. It is not reset after a
     * result, so it also decides whether a new connection starts discovery by itself.
     */
    public int pendingOp = -1;
    /**
     * Log type whose getUuid names the characteristic used inside serviceUuid.
     */
    public LogUploader.LogType command = null;
    /**
     * Payload of the last write, handed back to writeCallback when the write succeeds.
     */
    public byte[] pendingData;

    /**
     * The first call builds the instance with its manager, adapter, scanner and an empty address
     * map; later calls return that instance and ignore their context.
     */
    public static synchronized BleManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new BleManager(context);
            instance.manager = (BluetoothManager) ContextCompat.getSystemService(context, BluetoothManager.class);
            assert instance.manager != null;
            instance.adapter = instance.manager.getAdapter();
            instance.scanner = instance.adapter.getBluetoothLeScanner();
            instance.deviceAddresses = new HashMap();
        }
        return instance;
    }

    public BleManager(Context context) {
        this.context = context;
    }

    /**
     * The result arrives later through readCallback; a null callback keeps the one set before.
     */
    public final void readData(LogUploader.LogType logType, ByteArrayCallback callback) {
        this.command = logType;
        this.pendingOp = 1; // Read operation
        if (gatt != null) {
            if(callback != null)
                this.readCallback = callback;
            gatt.discoverServices();
        } else callback.onData(null);
    }

    public final void writeData(LogUploader.LogType logType, byte value[], StatusCallback callback) {
        this.command = logType;
        this.pendingOp = 0; // Write operation
        LogUploader.LogType apn = LogUploader.LogType.APN;
        if (gatt != null) {
            if(callback != null)
                this.writeCallback = callback;
            byte[] header = {0x4C, 0x4D}; // "LM"
            // The payload is the two header bytes followed by value, e.g. value {1, 2} becomes
            // {0x4C, 0x4D, 1, 2}.
            byte[] result = new byte[header.length + value.length];
            System.arraycopy(header, 0, result, 0, header.length);
            System.arraycopy(value, 0, result, header.length, value.length);
            pendingData = result;

            gatt.discoverServices();
        } else callback.onWrite( false, null);
    }

    public StatusCallback writeCallback;
    public ByteArrayCallback readCallback;

    private final List<ScanFilter> filterList = new ArrayList<ScanFilter>();
    public HashMap deviceAddresses = null;
    public String deviceAddress = null;
    public BluetoothGattCallback gattCallback = null;

    /**
     * Any earlier connection is disconnected and closed first, so only one link is open.
     */
    public final void connectDevice(BluetoothDevice device, final ProgressCallback progressCallback) {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        // Progress codes: 0 disconnected, 2 connected, 257 connection failed
        gattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                // Every callback stores the gatt it is handed, keeping the shared field current.
                BleManager.this.gatt = gatt;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // A disconnect requested while connecting is carried out as soon as the link
                    // comes up, and is reported as disconnected.
                    if(disconnecting) {
                        gatt.disconnect();
                        disconnecting = false;
                        progressCallback.onProgress(0);
                        return;
                    }
                    // Discovery starts here only if no read or write has been requested yet;
                    // otherwise it waits for readData or writeData to start it.
                    if(pendingOp == -1) gatt.discoverServices();
                    progressCallback.onProgress(2);
                }
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Releases the link and clears gatt and deviceAddress, so later reads and
                    // writes report failure until a new connection is made.
                    BleManager.this.gatt.disconnect();
                    BleManager.this.gatt.close();
                    BleManager.this.gatt = null;
                    BleManager.this.disconnect();
                    BleManager.this.deviceAddress = null;
                    progressCallback.onProgress(0);
                }
                // Checked apart from newState, so this code can be reported along with another
                // one.
                if (status == 0x101) {
                    progressCallback.onProgress(257);
                }
            }
            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);
                BleManager.this.gatt = gatt;
                // Nothing is issued when discovery failed or no command is set.
                if (status == BluetoothGatt.GATT_SUCCESS && command != null) {
                    BluetoothGattService service = gatt.getService(serviceUuid);
                    BluetoothGattCharacteristic characteristic = service.getCharacteristic(command.getUuid());
                    if (pendingOp == 1) { // Read operation
                        BleManager.this.gatt = gatt;
                        gatt.readCharacteristic(characteristic);
                    } else if (pendingOp == 0) { // Write operation
                        characteristic.setValue(pendingData);
                        gatt.writeCharacteristic(characteristic);
                    }
                }
            }
            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                BleManager.this.gatt = gatt;
                super.onCharacteristicWrite(gatt, characteristic, status);
                // On success the caller gets back the exact payload that was sent.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    BleManager.this.gatt = gatt;
                    boolean success = status == BluetoothGatt.GATT_SUCCESS;
                    writeCallback.onWrite(success, success ? pendingData : "".getBytes(StandardCharsets.UTF_8));
                } else {
                    writeCallback.onWrite(false, null);
                }
            }
            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicRead(gatt, characteristic, status);
                BleManager.this.gatt = gatt;
                // Passes the characteristic's value on success, null on failure.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    BleManager.this.gatt = gatt;
                    byte[] value = characteristic.getValue();
                    readCallback.onData(value);
                } else {
                    readCallback.onData(null);
                }
            }

        };
        // The handle is stored at once, so disconnect works before the first callback arrives.
        this.gatt = device.connectGatt(context, false /*autoConnect*/, gattCallback);
    }

    public final void connect(String name, final ProgressCallback progressCallback) {
        BluetoothDevice device;
        // A known name connects directly; an unknown one starts an unfiltered scan whose callback
        // gets this manager, the name and progressCallback.
        deviceAddress = (String)deviceAddresses.get(name);
        if (deviceAddress != null) {
            device = adapter.getRemoteDevice(deviceAddress);
            connectDevice(device, progressCallback);
        } else {
            BleScan.DeviceScanCallback scanDeviceCallback = new BleScan.DeviceScanCallback(this, name, progressCallback);
            scanner.stopScan(scanDeviceCallback);
            scanner.startScan(null, scanSettings, scanDeviceCallback);
        }
    }

    public boolean disconnecting = false;
    /**
     * Only requests the disconnect; closing and clearing gatt happen in the STATE_DISCONNECTED
     * callback. Returns true only when there was no connection.
     */
    public final boolean disconnect() {
        if (gatt != null)
            gatt.disconnect();
        return gatt == null;
    }


}
