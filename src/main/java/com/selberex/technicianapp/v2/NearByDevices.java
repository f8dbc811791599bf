/*
 * Shows nearby Bluetooth LE devices in a pull-to-refresh list and starts REDashboardActivity when
 * a device of the retail eye BLE type is tapped. Creation sets up the layout, a main-looper
 * handler and the location and permission helpers. Each start asks for Bluetooth to be enabled,
 * then either starts a fresh scan after one second or retries every second until the adapter is on
 * and LE is supported. Scanner callbacks reach onDeviceFound, which throttles them and hands the
 * device store to updateDeviceList on the UI thread, where scanType picks the whole store or a
 * single filtered match. The scanner field is shared by all these paths and is destroyed and
 * nulled whenever a scan is torn down.
 */
package com.selberex.technicianapp.v2;

import app.res.DrawableIds;
import app.res.StringIds;
import app.res.StyleIds2;

import base.BaseActivity;

import app.databinding.RefreshListBinding;

import app.device.PreferenceStore;
import app.device.DeviceUtils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ble.devicelist.DeviceListAdapter;
import app.location.GetLocationUtils;

import com.bugfender.sdk.MyBugfender;
import com.selberex.technicianapp.v2.reconnection.REDashboardActivity;
import com.zendeto.androidlelibrary.ble.BluetoothAdapterHelper;
import com.zendeto.androidlelibrary.ble.BluetoothLeDeviceStore;
import com.zendeto.androidlelibrary.ble.BluetoothLeScanner;
import com.zendeto.androidlelibrary.ble.ScanMode;
import com.zendeto.androidlelibrary.ble.ScannerCallback;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceModel;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;

import app.technician.TechnicianUtils;

import broadcast.LocalBroadcastHelper;

import permission.PermissionListener;
import permission.PermissionHelper;

import permissionmodel.PermissionEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class NearByDevices extends BaseActivity implements PermissionListener, ScannerCallback {

    /**
     * Rebuilt each time a scan starts, so it wraps the current scanner's device store list; click
     * handling reads items from it.
     */
    public DeviceListAdapter adapter;
    /**
     * Null when no scan is set up; the scan-start paths recreate it, and teardown destroys and
     * nulls it so the next start builds a fresh one.
     */
    private BluetoothLeScanner scanner;
    private GetLocationUtils locationUtils;
    private PermissionHelper permissionManager = null;
    private RefreshListBinding binding;
    /**
     * Main-looper handler created in onCreate; every delayed scan start and refresh goes through
     * it, so onStart and the refresh listener depend on onCreate having run first.
     */
    private Handler handler = null;
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        // Only RETAIL_EYE_DEVICE items lead on: the scanner is torn down first, and the device is
        // handed over through the static DeviceUtils.currentDevice rather than through the intent.
        // Other types get a toast whose %s is filled with an empty string, and a null item gets
        // the no-permission toast.
        private void openDevice(int position) {
            SmartDevice device = (SmartDevice) adapter.getItem(position);
            if (device != null) {
                if (device.getBLEType() == SmartDevice.BLETYPE.RETAIL_EYE_DEVICE) {
                    stopScanner();
                    DeviceUtils.currentDevice = device;
                    Intent intent = new Intent(NearByDevices.this, REDashboardActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(NearByDevices.this, String.format(localizer.get("NoConfigurationAvailableForSmartDevice", "No permission to connect to %s device because no configuration available."), ""), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(NearByDevices.this, localizer.get("NoPermissionToConnectDevice", "No permission to connect to device"), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            runOnUiThread(() -> openDevice(position));
        }
    };
    /**
     * Both filters start empty; with empty values startScanInternal keeps the existing scanner,
     * and in mode 2 an empty nameFilter matches every name because startsWith("") is true.
     */
    private String nameFilter = "";
    private String addressFilter = "";
    /**
     * Selects how updateDeviceList filters: 1, 2, 3 and 5 each keep one matching device of a given
     * BLE type, and any other value, including the initial 0, shows the whole store.
     */
    private AtomicInteger scanType = new AtomicInteger(0);
    /**
     * In the filtered modes it holds at most one device: the first match is added, and each later
     * match overwrites index 0.
     */
    private List foundDevices = new ArrayList<>();
    /**
     * Set at construction, so device callbacks within the first 700 ms after the activity is
     * created do not refresh the list.
     */
    private long lastCallbackTime = System.currentTimeMillis();
    /**
     * Reads the enabled and LE-support flags before requesting enable, so the result reflects the
     * state at call time; an enable request made here cannot turn a false result into true for
     * this call.
     */
    private boolean checkBleReady(boolean forEnable) {
        boolean isBleEnableSet = BluetoothAdapterHelper.isEnabled(getApplicationContext());
        boolean isBleSupport = BluetoothAdapterHelper.hasLeFeature(getApplicationContext());

        if (forEnable) {
            BluetoothAdapterHelper.requestEnable(NearByDevices.this);
        }

        return isBleEnableSet && isBleSupport;
    }

    /**
     * Runs on the UI thread, posted by onDeviceFound. Filtered modes walk the whole store list
     * each time, and because a match overwrites slot 0, the last matching device in store order
     * wins. Example: mode 5 with nameFilter "A1" and a store holding "A1" and later "a1" ends with
     * the "a1" device, since equalsIgnoreCase matches both. foundDevices is cleared only when a
     * scan restarts.
     */
    private void updateDeviceList(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
        try {
            setProgressBarIndeterminateVisibility(false);
            try {
                if (adapter != null && bluetoothLeDeviceStore != null) {
                    if (scanType.get() == 1) {
                        List<SmartDevice> deviceList = bluetoothLeDeviceStore.getDeviceList();
                        for (SmartDevice smartDevice : deviceList) {
                            if (smartDevice.getBLEType() == SmartDevice.BLETYPE.SMART_DEVICE) {
                                // Mode 1 compares the trimmed address against addressFilter
                                // ignoring case, so an empty addressFilter matches only an address
                                // that trims to empty.
                                if (smartDevice.getAddress().trim().equalsIgnoreCase(addressFilter)) {
                                    if (foundDevices.isEmpty()) {
                                        foundDevices.add(smartDevice);
                                    } else {
                                        foundDevices.set(0, smartDevice);
                                    }
                                }
                            }
                        }
                        adapter.replaceDevices(foundDevices);
                    } else if (scanType.get() == 2) {
                        List<SmartDevice> deviceList = bluetoothLeDeviceStore.getDeviceList();
                        for (SmartDevice smartDevice : deviceList) {
                            if (smartDevice.getBLEType() == SmartDevice.BLETYPE.BRIVOTEC_DEVICE) {
                                // Mode 2 accepts either a name prefix or an exact,
                                // case-insensitive address, both taken from nameFilter.
                                if (smartDevice.getName().trim().startsWith(nameFilter) || smartDevice.getAddress().trim().equalsIgnoreCase(nameFilter)) {
                                    if (foundDevices.isEmpty()) {
                                        foundDevices.add(smartDevice);
                                    } else {
                                        foundDevices.set(0, smartDevice);
                                    }
                                }
                            }
                        }
                        adapter.replaceDevices(foundDevices);
                    } else if (scanType.get() == 3) {
                        List<SmartDevice> deviceList = bluetoothLeDeviceStore.getDeviceList();
                        for (SmartDevice smartDevice : deviceList) {
                            if (smartDevice.getBLEType() == SmartDevice.BLETYPE.WELLINGTON_DEVICE) {
                                if (smartDevice.getName().trim().startsWith(nameFilter)) {
                                    if (foundDevices.isEmpty()) {
                                        foundDevices.add(smartDevice);
                                    } else {
                                        foundDevices.set(0, smartDevice);
                                    }
                                }
                            }
                        }
                        adapter.replaceDevices(foundDevices);
                    } else if (scanType.get() == 5) {
                        List<SmartDevice> deviceList = bluetoothLeDeviceStore.getDeviceList();
                        for (SmartDevice smartDevice : deviceList) {
                            if (smartDevice.getBLEType() == SmartDevice.BLETYPE.RETAIL_EYE_DEVICE) {
                                if (smartDevice.getName().trim().equalsIgnoreCase(nameFilter)) {
                                    if (foundDevices.isEmpty()) {
                                        foundDevices.add(smartDevice);
                                    } else {
                                        foundDevices.set(0, smartDevice);
                                    }
                                }
                            }
                        }
                        adapter.replaceDevices(foundDevices);
                    } else {
                        // Any other mode passes the store list straight to the adapter, showing
                        // every device found.
                        adapter.replaceDevices(bluetoothLeDeviceStore.getDeviceList());
                    }
                }
            } catch (Exception ex) {
                MyBugfender.Log.e("NearByDevices", ex);
            }
        } catch (Exception ex) {
            MyBugfender.Log.e("NearByDevices", ex);
        }
    }

    /**
     * Posted 1 s after onStart; it clears the swipe indicator that onStart switched on, then
     * starts a scan with the current filters.
     */
    private void refreshScan() {
        binding.refreshLayout.setRefreshing(false);
        startScanInternal("Scanning", ScanMode.SmartDevices, nameFilter, addressFilter);
    }

    private void hideProgress() {
        setProgressBarIndeterminateVisibility(false);
    }

    /**
     * Retry target of scheduleStartScan. Unlike startScanInternal it never creates a scanner, so
     * with Bluetooth ready and a null scanner nothing starts and no retry is posted. While
     * Bluetooth is not ready it reschedules itself, so the one-second loop ends only when the
     * activity is finishing, the adapter is ready, or an exception is logged.
     */
    private void tryStartScan(ScanMode scanMode) {
        try {
            if (!isFinishing()) {
                boolean isBleEnableSet = BluetoothAdapterHelper.isEnabled(getApplicationContext());
                boolean isBleSupport = BluetoothAdapterHelper.hasLeFeature(getApplicationContext());
                if (isBleEnableSet && isBleSupport) {
                    if (scanner != null) {
                        foundDevices.clear();
                        scanner.getDeviceStore().clear();
                        adapter = new DeviceListAdapter(this, scanner.getDeviceStore().getDeviceList());
                        binding.listView.setAdapter(adapter);
                        binding.listView.setCacheColorHint(0);
                        binding.listView.setOnItemClickListener(itemClickListener);

                        // A scan already running is left alone, although the list and the store
                        // have just been reset.
                        if (!scanner.isScanning()) {
                            setSupportedDevices();
                            scanner.startScanDevice(-1, true, scanMode);
                        }
                    }
                } else {
                    scheduleStartScan(scanMode);
                }
            }
        } catch (Exception ex) {
            MyBugfender.Log.e("NearByDevices", ex);
        }
    }

    /**
     * Every start path calls this right before startScanDevice, so each new scanner gets the same
     * four device type ids.
     */
    private void setSupportedDevices() {
        if (scanner != null) {
            int[] devices = new int[]{
                    SmartDeviceType.SingleCamAONRE.getSmartDeviceTypeId(), SmartDeviceType.SollatekFDE.getSmartDeviceTypeId(),
                    SmartDeviceType.SollatekFDEx2_V2.getSmartDeviceTypeId(), SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId()
            };
            scanner.setSupportedDeviceIdList(devices);
        }
    }

    /**
     * Synchronized on the activity, as is onDeviceFound. Enable is requested on every call; if
     * Bluetooth is not ready it falls back to the retry loop. A name or MAC restriction needs a
     * fresh scanner, so the old one is destroyed first. If both values are non-empty the scanner
     * is rebuilt twice, and only the MAC address is set on the final instance.
     */
    private synchronized void startScanInternal(String msg, ScanMode scanMode, String serviceUUID, String macAddress) {
        if (scanner == null) {
            scanner = new BluetoothLeScanner("HomeActivity", this, getApplicationContext(), true, PreferenceStore.isLimitLocation(getApplicationContext()));
        }
        boolean isBleEnableSet = BluetoothAdapterHelper.isEnabled(getApplicationContext());
        boolean isBleSupport = BluetoothAdapterHelper.hasLeFeature(getApplicationContext());
        BluetoothAdapterHelper.requestEnable(this);
        if (isBleEnableSet && isBleSupport) {
            foundDevices.clear();
            scanner.getDeviceStore().clear();
            adapter = new DeviceListAdapter(this, scanner.getDeviceStore().getDeviceList());
            binding.listView.setAdapter(adapter);
            binding.listView.setCacheColorHint(0);
            binding.listView.setOnItemClickListener(itemClickListener);

            // Mode 5 skips the scanner name restriction; its name filtering happens in
            // updateDeviceList by exact, case-insensitive match.
            if (scanType.get() != 5) {
                if (!TextUtils.isEmpty(serviceUUID)) {
                    scanner.onDestroy();
                    scanner = null;
                    scanner = new BluetoothLeScanner("HomeActivity", this, getApplicationContext(), true, PreferenceStore.isLimitLocation(getApplicationContext()));
                    scanner.setSpecificDeviceNameForScanning(serviceUUID);
                }
            }

            if (!TextUtils.isEmpty(macAddress)) {
                scanner.onDestroy();
                scanner = null;
                scanner = new BluetoothLeScanner("HomeActivity", this, getApplicationContext(), true, PreferenceStore.isLimitLocation(getApplicationContext()));
                scanner.setSpecificMacAddressForScanning(macAddress);
            }
            if (!scanner.isScanning()) {
                setSupportedDevices();
                scanner.startScanDevice(-1, true, scanMode);
            }
        } else {
            scheduleStartScan(scanMode);
        }
    }

    /**
     * Teardown errors are logged and swallowed, so opening a device carries on even if destroying
     * the scanner throws.
     */
    private void stopScanner() {
        try {
            if (scanner != null) {
                scanner.onDestroy();
                scanner = null;
            }
        } catch (Exception ex) {
            MyBugfender.Log.e("NearByDevices", ex);
        }
    }

    /**
     * Goes through runOnUiThread so the scan-failed and scan-finished callbacks can hide progress
     * whatever thread they arrive on.
     */
    private void notifyScanStopped() {
        runOnUiThread(this::hideProgress);
    }

    /**
     * tryStartScan also calls this, which forms the one-second retry loop; onDestroy removes any
     * pending post.
     */
    private void scheduleStartScan(ScanMode scanMode) {
        handler.postDelayed(() -> tryStartScan(scanMode), 1000L);
    }

    /**
     * Camera and both location permissions are always required; storage is added only at API 28
     * and below, Bluetooth scan and connect from API 31, and notifications from API 33.
     */
    @Override
    public Map getRequiredPermissions() {
        Map map = new HashMap();
        map.put(Manifest.permission.CAMERA, new PermissionEntry("Camera", 0));

        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion <= Build.VERSION_CODES.P) {
            map.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionEntry("Storage", 0));
            map.put(Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionEntry("", 0));
        }

        map.put(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionEntry("Location", 0));
        map.put(Manifest.permission.ACCESS_COARSE_LOCATION, new PermissionEntry("", 0));

        if (sdkVersion >= Build.VERSION_CODES.S) {
            map.put("android.permission.BLUETOOTH_SCAN", new PermissionEntry("Bluetooth Scan", 0));
            map.put("android.permission.BLUETOOTH_CONNECT", new PermissionEntry("Bluetooth Connect", 0));
        }

        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            map.put(Manifest.permission.POST_NOTIFICATIONS, new PermissionEntry("Notification", 0));
        }

        return map;
    }

    /**
     * Builds a new location helper and resumes it once every permission is granted, replacing the
     * one created in onCreate.
     */
    @Override
    public void onPermissionsGranted() {
        locationUtils = new GetLocationUtils(this, null, true, false, true);
        locationUtils.onResume();
    }

    /**
     * Forwards results to both helpers, each guarded against null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (locationUtils != null) {
            locationUtils.onActivityResult(requestCode, resultCode, data);
        }
        if (permissionManager != null) {
            permissionManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getWindow(), StyleIds2.b, true);
        binding = DataBindingUtil.setContentView(this, DrawableIds.r);
        setRootView(binding.getRoot());
        setupToolbar(binding.toolbar.toolbar);
        binding.toolbar.titleText.setText(getString(StringIds.b));
        TechnicianUtils.applySystemBarPadding(binding.getRoot());
        try {
            binding.toolbar.subtitleText.setText(TechnicianUtils.getAppVersionLabel(this, "NearBy Devices"));
        } catch (Exception ex) {
            MyBugfender.Log.e("NearByDevices", ex);
        }
        // Must exist before onStart, which posts the first delayed scan through it.
        handler = new Handler(Looper.getMainLooper());
        binding.refreshLayout.setOnRefreshListener(refreshListener);
        locationUtils = new GetLocationUtils(this, null, true, false, true);
        locationUtils.onResume();
        permissionManager = new PermissionHelper(this, null, this);
        // The result comes back through this activity's listener methods; onPermissionsDenied
        // closes the activity.
        permissionManager.requestPermissions("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (permissionManager != null) {
            permissionManager.onDestroy();
        }
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
        // Drops pending scan retries and refresh posts so none of them runs after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (scanner != null) {
            scanner.onDestroy();
            scanner = null;
        }
    }

    /**
     * Only the store argument is used. Example: with the last update at t=0 and callbacks at 300
     * ms and 800 ms, the 300 ms one is dropped and the 800 ms one refreshes the list and resets
     * the timer. A device reported only in a dropped callback appears with the next accepted one,
     * because the whole store is re-read each time.
     */
    @Override
    public synchronized void onDeviceFound(BluetoothLeScanner bluetoothLeScanner, final BluetoothLeDeviceStore bluetoothLeDeviceStore, SmartDevice smartDevice, Context context, boolean isFromOtherScanner, SmartDeviceModel smartDeviceModel) {
        long diff = System.currentTimeMillis() - lastCallbackTime;
        // toMillis on a millisecond value returns it unchanged, and the absolute value keeps a
        // backwards clock step from blocking updates.
        long diffMillis = TimeUnit.MILLISECONDS.toMillis(diff);
        // Throttle list refreshes to at most one every 700 ms
        if (Math.abs(diffMillis) > 700L) {
            lastCallbackTime = System.currentTimeMillis();
            runOnUiThread(() -> updateDeviceList(bluetoothLeDeviceStore));
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (locationUtils != null) {
            locationUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (permissionManager != null) {
            permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (locationUtils != null) {
            locationUtils.resumePending();
        }
    }

    /**
     * Broadcasts the failure reason locally under action_ble_error with extra key_ble_error, then
     * hides the progress indicator.
     */
    @Override
    public void onScanFailed(BluetoothLeScanner bluetoothLeScanner, BluetoothLeDeviceStore bluetoothLeDeviceStore, Context context, boolean isFromOtherScanner, int reason) {
        final LocalBroadcastHelper lbm = LocalBroadcastHelper.getInstance(context);
        Intent intent = new Intent("action_ble_error");
        intent.putExtra("key_ble_error", reason);
        lbm.sendBroadcast(intent);
        MyBugfender.Log.d("NearByDevices", "Scanning issue found sending broadcast for scanning UI.");
        notifyScanStopped();
    }

    @Override
    public void onScanFinished(BluetoothLeScanner scanner, BluetoothLeDeviceStore bluetoothLeDeviceStore, Context applicationContext, boolean isFromOtherScanner) {
        notifyScanStopped();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Each start discards any old scanner and, after 1 s, starts a fresh one; if Bluetooth is
        // not ready a scan is retried until it is.
        if (checkBleReady(true)) {
            if (scanner != null) {
                scanner.onDestroy();
                scanner = null;
            }
            // The indicator switched on here stays visible until refreshScan clears it when the
            // delayed scan begins.
            setProgressBarIndeterminateVisibility(true);
            binding.refreshLayout.setRefreshing(true);
            handler.postDelayed(this::refreshScan, 1000L);
        } else {
            // Only a scanner is prepared on this path, because tryStartScan needs an existing one
            // to start scanning once Bluetooth becomes ready.
            if (scanner == null) {
                scanner = new BluetoothLeScanner("HomeActivity", this, getApplicationContext(), true, PreferenceStore.isLimitLocation(getApplicationContext()));
            }
            scheduleStartScan(ScanMode.SmartDevices);
        }
        invalidateOptionsMenu();
    }

    @Override
    public void onPermissionsDenied() {
        finish();
    }

    /**
     * Pull-to-refresh clears the store, shows progress for one second and then restarts the scan
     * through startScanInternal, which also rebuilds the adapter.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        private void refreshFinished() {
            binding.refreshLayout.setRefreshing(false);
            startScanInternal("Scanning", ScanMode.SmartDevices, nameFilter, addressFilter);
        }

        // The store clear is skipped when there is no scanner; startScanInternal creates one a
        // second later.
        private void refreshStarted() {
            binding.refreshLayout.setRefreshing(true);
            if (scanner != null) {
                scanner.getDeviceStore().clear();
            }
            setProgressBarIndeterminateVisibility(true);
            handler.postDelayed(this::refreshFinished, 1000L);
        }

        @Override
        public void onRefresh() {
            runOnUiThread(this::refreshStarted);
        }
    };

}
