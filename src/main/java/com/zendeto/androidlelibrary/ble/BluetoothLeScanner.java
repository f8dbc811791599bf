package com.zendeto.androidlelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.devicestore.UnassignedDeviceRecord;
import app.devicestore.WhiteListDeviceRecord;

import com.bugfender.sdk.MyBugfender;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans for BLE advertisements with Android's android.bluetooth.le scanner and hands each result
 * to a LeScanParserTask on a worker thread, which accepts it for the current ScanMode, turns it into
 * a SmartDevice, stores it in this scanner's BluetoothLeDeviceStore and reports it to the
 * ScannerCallback.
 */
public class BluetoothLeScanner {

    // RSSI floor for the SmartTrackBLE mode, which accepts only trackers at or above it (dBm).
    private static final int TRACKER_RSSI_THRESHOLD = -90;

    private final String tag;
    private final ScannerCallback scannerCallback;
    private final Context context;
    private final boolean ownerFlag;
    private final boolean whitelistEnabled;
    private final boolean lowLatency;
    private final boolean rssiFilterEnabled;
    private final BluetoothLeDeviceStore deviceStore = new BluetoothLeDeviceStore();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so results are parsed one at a time in the order they arrive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final UnassignedDeviceRecord deviceCountDao = new UnassignedDeviceRecord();
    private final WhiteListDeviceRecord coolerRecordDao = new WhiteListDeviceRecord();

    private android.bluetooth.le.BluetoothLeScanner leScanner;
    private ScanMode scanType;
    private boolean scanning;
    private boolean callbackOnStop;
    private String specificMacAddress;
    private String specificDeviceName;
    private int[] supportedDeviceIdList;

    /**
     * Posted on the main looper. A timeout goes through stopScanDevice, so it reports
     * onScanFinished when callbackOnStop is set.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            stopScanDevice();
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            parse(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                parse(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            MyBugfender.Log.e(tag, "scan failed: " + scanFailureToString(errorCode));
            // Cleared so a later stop neither calls stopScan nor reports onScanFinished for this
            // failed scan.
            scanning = false;
            scannerCallback.onScanFailed(BluetoothLeScanner.this, deviceStore, context, ownerFlag, errorCode);
        }
    };

    /**
     * ownerFlag is handed to the parser as the third-party scan switch and back to every callback;
     * whitelistEnabled limits the WhitelistDevices mode to whitelisted devices.
     */
    public BluetoothLeScanner(String tag, ScannerCallback scannerCallback, Context context, boolean ownerFlag, boolean whitelistEnabled) {
        this(tag, scannerCallback, context, ownerFlag, whitelistEnabled, false, false);
    }

    /**
     * lowLatency scans in the platform's low-latency mode (used when one known device is sought);
     * rssiFilterEnabled drops advertisements weaker than the tracker RSSI floor before parsing.
     */
    public BluetoothLeScanner(String tag, ScannerCallback scannerCallback, Context context, boolean ownerFlag, boolean whitelistEnabled, boolean lowLatency, boolean rssiFilterEnabled) {
        this.tag = tag;
        this.scannerCallback = scannerCallback;
        this.context = context;
        this.ownerFlag = ownerFlag;
        this.whitelistEnabled = whitelistEnabled;
        this.lowLatency = lowLatency;
        this.rssiFilterEnabled = rssiFilterEnabled;
    }

    /**
     * Starts a scan in the given mode. A positive timeoutSeconds stops it after that time; -1 scans
     * until stopped. callbackOnStop makes stopScanDevice (and the timeout) call onScanFinished.
     */
    public synchronized void startScanDevice(int timeoutSeconds, boolean callbackOnStop, ScanMode scanMode) {
        // Both are set before the adapter check, so they change even when the scan does not start.
        this.scanType = scanMode;
        this.callbackOnStop = callbackOnStop;
        try {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
            leScanner = adapter == null ? null : adapter.getBluetoothLeScanner();
            // No manager, adapter or LE scanner (Bluetooth off, for example) is reported as an
            // internal error, and scanning is left as it was.
            if (leScanner == null) {
                scannerCallback.onScanFailed(this, deviceStore, context, ownerFlag, ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
                return;
            }
            List<ScanFilter> filters = new ArrayList<>();
            // A MAC address filter wins over a name filter when both are set. The setters only
            // apply to scans started after them.
            if (specificMacAddress != null) {
                filters.add(new ScanFilter.Builder().setDeviceAddress(specificMacAddress).build());
            } else if (specificDeviceName != null) {
                filters.add(new ScanFilter.Builder().setDeviceName(specificDeviceName).build());
            }
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(lowLatency ? ScanSettings.SCAN_MODE_LOW_LATENCY : ScanSettings.SCAN_MODE_BALANCED)
                    .build();
            leScanner.startScan(filters, settings, scanCallback);
            scanning = true;
            // An earlier timeout is cleared so it cannot cut this scan short. Zero or -1 posts no
            // timer.
            handler.removeCallbacks(timeoutRunnable);
            if (timeoutSeconds > 0) {
                // The long multiply keeps large values from overflowing, e.g. 30 s gives 30000 ms.
                handler.postDelayed(timeoutRunnable, timeoutSeconds * 1000L);
            }
        } catch (SecurityException e) {
            MyBugfender.Log.e(tag, e);
            scannerCallback.onScanFailed(this, deviceStore, context, ownerFlag, ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
        }
    }

    public synchronized void stopScanDevice() {
        // Taken before the stop clears scanning, so onScanFinished is reported only for a scan
        // that was running.
        boolean wasScanning = scanning;
        stopScanDeviceWithoutCallback();
        if (wasScanning && callbackOnStop) {
            scannerCallback.onScanFinished(this, deviceStore, context, ownerFlag);
        }
    }

    public synchronized void stopScanDeviceWithoutCallback() {
        // Removed first so a pending timeout cannot fire after a manual stop.
        handler.removeCallbacks(timeoutRunnable);
        if (scanning && leScanner != null) {
            try {
                leScanner.stopScan(scanCallback);
            } catch (SecurityException | IllegalStateException e) {
                // A failed stopScan is only logged. Scanning still ends false.
                MyBugfender.Log.e(tag, e);
            }
        }
        scanning = false;
    }

    // Stops scanning without a callback and ends the worker thread; the scanner is not used again.
    public synchronized void onDestroy() {
        stopScanDeviceWithoutCallback();
        // shutdownNow drops queued parse tasks and interrupts the running one.
        executor.shutdownNow();
    }

    private void parse(ScanResult result) {
        // Results arriving after onDestroy are ignored here rather than handed to the shut-down
        // executor, which would reject them.
        if (result == null || result.getDevice() == null || executor.isShutdown()) {
            return;
        }
        // With the filter on, -95 dBm is dropped and -90 dBm is kept.
        if (rssiFilterEnabled && result.getRssi() < TRACKER_RSSI_THRESHOLD) {
            return;
        }
        ScanRecord record = result.getScanRecord();
        byte[] scanRecord = record == null ? null : record.getBytes();
        // A result without raw advertisement bytes cannot be parsed and is dropped.
        if (scanRecord == null) {
            return;
        }
        String[] addressList = specificMacAddress == null ? null : new String[]{specificMacAddress};
        executor.execute(new LeScanParserTask(tag, supportedDeviceIdList, this, deviceStore, scannerCallback, context,
                scanType, whitelistEnabled, ownerFlag, result, result.getDevice(), result.getRssi(), TRACKER_RSSI_THRESHOLD,
                scanRecord, deviceCountDao, coolerRecordDao, specificMacAddress != null, addressList));
    }

    public BluetoothLeDeviceStore getDeviceStore() {
        return deviceStore;
    }

    public boolean isScanning() {
        return scanning;
    }

    public ScanMode getScanType() {
        return scanType;
    }

    // Only this address is scanned for and reported (the address as Android gives it, upper case).
    public void setSpecificMacAddressForScanning(String macAddress) {
        this.specificMacAddress = macAddress;
    }

    // Only devices advertising this name are scanned for.
    public void setSpecificDeviceNameForScanning(String deviceName) {
        this.specificDeviceName = deviceName;
    }

    // SmartDeviceType ids to report; null reports every type.
    public void setSupportedDeviceIdList(int[] supportedDeviceIdList) {
        this.supportedDeviceIdList = supportedDeviceIdList;
    }

    /**
     * Codes not listed come back with their number, e.g. "Scan failed (7)".
     */
    public static String scanFailureToString(int errorCode) {
        switch (errorCode) {
            case ScanCallback.SCAN_FAILED_ALREADY_STARTED:
                return "Scan already started";
            case ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                return "Application registration failed";
            case ScanCallback.SCAN_FAILED_INTERNAL_ERROR:
                return "Internal error";
            case ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED:
                return "Feature unsupported";
            default:
                return "Scan failed (" + errorCode + ")";
        }
    }
}
