/*
 * Caches the system BluetoothManager and BluetoothAdapter in static volatile fields. It also
 * offers checks for BLE support, adapter state and the location setting, plus a prompt to turn
 * Bluetooth on. getAdapter fills the cache on first use or when forceRefresh is true. It goes
 * through getManager and uses BluetoothAdapter.getDefaultAdapter when no manager is returned.
 * reset clears both fields so the next call reloads them. Every method except reset is
 * synchronized on the class, so cache reads and refreshes do not interleave; reset relies on the
 * volatile writes alone.
 */
package com.zendeto.androidlelibrary.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

public final class BluetoothAdapterHelper {
    private static volatile BluetoothManager manager = null;
    private static volatile BluetoothAdapter adapter = null;

    public synchronized static void requestEnable(Activity activity) {
        try {
            // The prompt is shown only when the device supports BLE and the adapter is currently
            // off. The user's answer comes back through the activity's onActivityResult under
            // request code 2001.
            if (hasLeFeature(activity.getApplicationContext()) && !isEnabled( activity.getApplicationContext())) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableBtIntent, 2001);
            }
        } catch (Exception ex) {
            // Failures are printed and not rethrown, so callers get no signal that the prompt was
            // not shown.
            ex.printStackTrace();
        }
    }

    public synchronized static BluetoothAdapter getAdapter(
            Context context, boolean forceRefresh) {
        // forceRefresh re-fetches both the manager and the adapter even when they are cached.
        // Without it, a cached adapter is returned as is.
        if (forceRefresh) {
            manager = getManager(context, forceRefresh);
            if (manager == null) {
                // With no manager, the default adapter is used, and it may itself be null on
                // hardware without Bluetooth.
                adapter = BluetoothAdapter.getDefaultAdapter();
            } else {
                adapter = manager.getAdapter();
            }
        } else if (adapter == null) {
            manager = getManager(context, forceRefresh);
            if (manager == null) {
                adapter = BluetoothAdapter.getDefaultAdapter();
            } else {
                adapter = manager.getAdapter();
            }
        }
        return adapter;
    }

    private synchronized static BluetoothManager getManager(
            Context context, boolean forceRefresh) {

        // Mirrors getAdapter: a fresh system-service lookup on forceRefresh, otherwise only while
        // the cache is empty.
        if (forceRefresh) {
            manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        } else if (manager == null) {
            manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        return manager;
    }

    public synchronized static boolean hasLeFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public synchronized static boolean isEnabled(Context context) {
        boolean isEnabled = false;
        try {
            // Returns false when no adapter is available or the lookup throws, so "disabled" and
            // "absent" look the same to callers.
            if(getAdapter(context, false)!=null)
            isEnabled = getAdapter(context,false).isEnabled();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return isEnabled;
    }

    /**
     * Whether the phone's location setting is on; BLE scans find nothing on some Android versions
     * while it is off.
     */
    public synchronized static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    /**
     * The next getAdapter call will query the system again.
     */
    public static void reset() {
        try {
            manager = null;
            adapter = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
