/*
 * Tracks the device position for an activity or fragment. It checks both location permissions and
 * asks for any missing ones, prompts the user to turn location on, and listens for fixes from the
 * GPS or network provider picked from the system location mode. updateLocation is the central
 * path. onResume, onActivityResult from either settings screen, a granted permission result,
 * resumePending and the PROVIDERS_CHANGED receiver (when restartOnChange is set) all call it. Each
 * fix goes into the fields and into PreferenceStore, where the static getters read it. The host
 * must forward its lifecycle and result callbacks and must call onDestroy to unregister the
 * receiver.
 */
package app.location;

import app.device.PreferenceStore;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.bugfender.sdk.MyBugfender;

import java.util.ArrayList;
import java.util.List;

import compat.ColorResolver;

public final class GetLocationUtils {
    private static final String logTag = "z6.d";
    /**
     * Static, so every instance shares it; updateLocation overwrites it from the current location
     * mode before updates start, and isProviderEnabled checks whichever value was written last.
     */
    private static String provider = LocationManager.GPS_PROVIDER;
    /**
     * Request codes matched in onRequestPermissionsResult and onActivityResult, so a host that
     * forwards results must pass the code through unchanged.
     */
    private final int PERMISSION_REQUEST_CODE = 900;
    private final int OPEN_LOCATION_SETTINGS = 901;
    private final int OPEN_APP_SETTINGS = 902;
    /**
     * Minimum interval in milliseconds handed to requestLocationUpdates; the minimum distance
     * there is 0, so only this interval limits how often fixes arrive.
     */
    private long minTimeMs = 100;
    private Context context = null;
    private Service service = null;
    private Activity activity = null;
    private Fragment fragment = null;
    /**
     * When true, cancelling either dialog or pressing its negative button finishes the host
     * activity.
     */
    private boolean finishOnDenied = false;
    private boolean continueFetchLocation = false;
    /**
     * When true, the provider-change receiver restarts the whole update flow after the location
     * mode changes.
     */
    private boolean restartOnChange = false;
    private LocationListener locationListener = null;
    private LocationManager locationManager = null;
    /**
     * The last known fix in memory; the constructor zeroes these, and a stored or live fix
     * overwrites them.
     */
    private double latitude = 0;
    private double longitude = 0;
    private double accuracy = 0;
    private AlertDialog settingsDialog = null;
    /**
     * Set once the enable-location dialog is shown, so a later updateLocation that finds the
     * provider enabled dismisses that dialog.
     */
    private boolean dialogPending = false;
    /**
     * Cleared by the constructor and onDestroy and set after each fix; resumePending re-runs
     * updateLocation only while it is true.
     */
    private boolean pendingRequest = false;

    /**
     * Runs on each PROVIDERS_CHANGED broadcast, but acts only when the secure LOCATION_MODE
     * differs from the stored one. For example, stored mode 3 (high accuracy) and a switch to 2
     * (battery saving) stores 2, and with restartOnChange set, updateLocation then moves to the
     * network provider.
     */
    private BroadcastReceiver providerChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                int newMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                // The default of -1 is not a valid mode, so the first broadcast after nothing was
                // stored always saves the current mode.
                if (newMode != PreferenceStore.getLocationAccuracyMode(context, -1)) {
                    PreferenceStore.setLocationAccuracyMode(context, newMode);
                    if (restartOnChange)
                        updateLocation();
                }
            } catch (Exception e) {
                // This also catches SettingNotFoundException; in that case nothing is stored and
                // no restart happens.
                e.printStackTrace();
            }
        }
    };

    /**
     * When a fragment is given, its activity replaces mActivity, and that activity is null if the
     * fragment is not attached. initContext then takes the application context, the stored fix is
     * reset, and the receiver is registered. The receiver stays registered until onDestroy.
     */
    public GetLocationUtils(Activity mActivity, Fragment fragment, boolean finishOnDenied, boolean continueFetchLocation, boolean restartOnChange) {
        this.activity = mActivity;
        this.fragment = fragment;
        if (fragment != null)
            this.activity = fragment.getActivity();
        this.finishOnDenied = finishOnDenied;
        this.continueFetchLocation = continueFetchLocation;
        this.restartOnChange = restartOnChange;
        this.pendingRequest = false;
        minTimeMs = 100;
        initContext();
        resetStoredLocation();
        if (this.getContext() != null) {
            // From API 33, receivers registered at runtime must declare an export flag; the
            // broadcast comes from the system, so it is registered as exported.
            if (Build.VERSION.SDK_INT >= 33) {
                this.getContext().registerReceiver(providerChangeReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"), Context.RECEIVER_EXPORTED);
            } else
                this.getContext().registerReceiver(providerChangeReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        }
    }

    /**
     * Returns the stored text, which is "0" after a constructor reset until the first fix is
     * written.
     */
    public static String getSavedLatitude(Context context) {
        return PreferenceStore.getLatitude(context);
    }

    public static final String getSavedLongitude(Context context) {
        return PreferenceStore.getLongitude(context);
    }


    /**
     * Does nothing once onDestroy has nulled the context. Each branch below creates a manager only
     * when locationManager is null.
     */
    private void updateLocation() {
        if (context != null) {
            // stopUpdates always nulls locationManager, and that is what lets the branches below
            // fetch a fresh manager and re-check the provider on every call.
            stopUpdates();

            provider = getProviderName(getContext());
            // Reached only with no activity but a service. No permission check happens here, and
            // showLocationDialog does nothing without an activity.
            if (activity == null && service != null) {
                if (locationManager == null) {
                    locationManager = (LocationManager) context
                            .getSystemService(Context.LOCATION_SERVICE);
                    MyBugfender.Log.d(logTag, "LocationModel Provider => " + provider);
                    // Checks the provider chosen just above against the manager fetched just
                    // above.
                    if (this.isProviderEnabled()) {
                        if (dialogPending)
                            dismissDialog();
                        // Seeds the fields from the last stored fix while a new one is awaited;
                        // after a reset the stored "0" strings pass the empty check and parse to
                        // 0.0.
                        String latitude = PreferenceStore.getLatitude(this.getContext());
                        String longitude = PreferenceStore.getLongitude(this.getContext());
                        String accuracy = PreferenceStore.getAccuracy(this.getContext());
                        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                            this.setLatitude(Double.parseDouble(latitude));
                            this.setLongitude(Double.parseDouble(longitude));
                            this.setAccuracy(Double.parseDouble(accuracy));

                        }
                        startUpdates();
                    } else {
                        // The provider is off, so the manager is dropped and the next
                        // updateLocation fetches it again and re-checks before prompting.
                        locationListener = null;
                        locationManager = null;
                        showLocationDialog();
                    }
                }
            } else {
                // Both fine and coarse must be granted to skip the request; each missing one is
                // added to a single request.
                int locationPermission =
                        ColorResolver.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                int coarseLocationPermission =
                        ColorResolver.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                if (locationPermission
                        != PackageManager.PERMISSION_GRANTED
                        || coarseLocationPermission
                        != PackageManager.PERMISSION_GRANTED) {
                    final List<String> permissionsNeeded = new ArrayList<>();
                    if (locationPermission
                            != PackageManager.PERMISSION_GRANTED)
                        permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    if (coarseLocationPermission
                            != PackageManager.PERMISSION_GRANTED)
                        permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (!permissionsNeeded.isEmpty()) { //if the permission is not been given
                        // A fragment request delivers the result to the fragment's
                        // onRequestPermissionsResult, which must forward it here with code 900.
                        if (fragment != null) {
                            fragment.requestPermissions
                                    (
                                            permissionsNeeded.toArray
                                                    (new String[permissionsNeeded.size()]),
                                            PERMISSION_REQUEST_CODE
                                    );

                        } else
                            ActivityCompat.requestPermissions(activity,
                                    permissionsNeeded.toArray
                                            (
                                                    new String[permissionsNeeded.size()]),
                                    PERMISSION_REQUEST_CODE);
                    }
                } else {
                    if (locationManager == null) {
                        locationManager = (LocationManager) context
                                .getSystemService(Context.LOCATION_SERVICE);
                        MyBugfender.Log.d(logTag, "LocationModel Provider => " + provider);
                        if (this.isProviderEnabled()) {
                            if (dialogPending)
                                dismissDialog();
                            String latitude = PreferenceStore.getLatitude(this.getContext());
                            String longitude = PreferenceStore.getLongitude(this.getContext());
                            String accuracy = PreferenceStore.getAccuracy(this.getContext());
                            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                                this.setLatitude(Double.parseDouble(latitude));
                                this.setLongitude(Double.parseDouble(longitude));
                                this.setAccuracy(Double.parseDouble(accuracy));
                            }
                            startUpdates();
                        } else {
                            locationListener = null;
                            locationManager = null;
                            // No dialog is shown on an activity that is already finishing.
                            if (!activity.isFinishing()) {
                                showLocationDialog();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the system location source screen for a result; on return, onActivityResult sees
     * OPEN_LOCATION_SETTINGS and runs updateLocation again. Both parameters are unused and exist
     * only to match the click listener shape.
     */
    private void openLocationSettings(DialogInterface dialog, int which) {
        try {
            Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            if (fragment != null)
                fragment.startActivityForResult(myIntent, OPEN_LOCATION_SETTINGS);
            else
                activity.startActivityForResult(myIntent, OPEN_LOCATION_SETTINGS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog, and finishes the host only when finishOnDenied is set and it is not
     * already finishing.
     */
    private void onNegativeClick(DialogInterface dialog, int id) {
        try {
            dialog.dismiss();
            if (activity != null) {
                if (finishOnDenied && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same outcome as the negative button, for a back press, since touches outside the dialog do
     * not cancel it.
     */
    private void onDialogCancel(DialogInterface dialog) {
        try {
            dialog.dismiss();
            if (activity != null) {
                if (finishOnDenied && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores "0" rather than empty strings, so the saved getters return "0" until the first fix. A
     * failure such as a null context is logged and leaves the fields at zero.
     */
    private void resetStoredLocation() {
        try {
            this.latitude = 0;
            this.longitude = 0;
            this.accuracy = 0;
            PreferenceStore.setLatitude(this.getContext(), "0");
            PreferenceStore.setLongitude(this.getContext(), "0");
            PreferenceStore.setAccuracy(this.getContext(), "0");
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }
    }

    /**
     * Falls back to high accuracy when the setting is missing, so getProviderName then chooses
     * GPS.
     */
    public static int getLocationMode(Context context) {
        try {
            return Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            MyBugfender.Log.e(logTag, e);
            return Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
        }
    }

    /**
     * Checks activity first, then service, then fragment; the fragment branch runs only without an
     * activity, and requireActivity throws if the fragment is detached.
     */
    private void initContext() {
        if (activity != null) {
            context = activity.getApplicationContext();
        } else if (service != null) {
            context = service.getApplicationContext();
        } else if (fragment != null) {
            context = fragment.requireActivity().getApplicationContext();
        }
    }

    /**
     * Only battery-saving mode picks the network provider. Every other mode, including off and
     * sensors-only, picks GPS; for example, mode 3 gives GPS_PROVIDER.
     */
    private String getProviderName(Context context) {
        if (getLocationMode(context) == Settings.Secure.LOCATION_MODE_BATTERY_SAVING) {
            return LocationManager.NETWORK_PROVIDER;
        } else {
            return LocationManager.GPS_PROVIDER;
        }
    }

    private void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    private void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Re-runs updateLocation after either settings screen returns, whatever resultCode is, because
     * the user may have changed the permission or the location toggle there.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyBugfender.Log.d(logTag, "GetLocationUtils onActivityResult requestCode => " + requestCode);
        if (requestCode == OPEN_LOCATION_SETTINGS || requestCode == OPEN_APP_SETTINGS) {
            updateLocation();
        }
    }

    /**
     * Running the full check again picks up permission or location changes made while the host was
     * paused.
     */
    public void onResume() {
        updateLocation();
    }

    /**
     * Unregisters before nulling the context. A second call throws on unregister, and that
     * exception is caught and logged before the fields are cleared again.
     */
    public void onDestroy() {
        try {
            if (this.getContext() != null) {
                this.getContext().unregisterReceiver(providerChangeReceiver);
            }
            this.stopUpdates();
            pendingRequest = false;
            service = null;
            activity = null;
            fragment = null;
            context = null;
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }
    }

    /**
     * Walks permissions in step with grantResults. Any denied fine or coarse entry shows the
     * denied dialog and returns at once. An empty result, as when the request is interrupted, does
     * nothing. For example, [fine granted, coarse denied] shows the dialog, while both granted
     * runs updateLocation.
     */
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        boolean isPermissionGranted = false;
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults != null && grantResults.length > 0) {
                for (int index = 0; index < permissions.length; index++) {
                    if (permissions[index]
                            .equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                            // user has denied this permission
                            MyBugfender.Log.d(logTag, "GetLocationUtils ACCESS_FINE_LOCATION PERMISSION_DENIED");
                            showPermissionDenied();
                            return;
                        } else {
                            MyBugfender.Log.d(logTag, "GetLocationUtils ACCESS_FINE_LOCATION PERMISSION_GRANTED");
                            isPermissionGranted = true;
                        }
                    } else if (permissions[index]
                            .equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                            // user has denied this permission
                            MyBugfender.Log.d(logTag, "GetLocationUtils ACCESS_COARSE_LOCATION PERMISSION_DENIED");
                            showPermissionDenied();
                            return;
                        } else {
                            MyBugfender.Log.d(logTag, "GetLocationUtils ACCESS_COARSE_LOCATION PERMISSION_GRANTED");
                            isPermissionGranted = true;
                        }
                    }
                }
                if (isPermissionGranted)
                    updateLocation();
            }
        }

    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * For a host to call when it comes back, so updates restart only after at least one fix was
     * received in this instance.
     */
    public void resumePending() {
        if (pendingRequest)
            updateLocation();
    }

    /**
     * A plain AlertDialog subclass; its protected constructor is reachable from the enclosing
     * class, which builds the enable-location dialog with it.
     */
    class GpsAlertDialog extends android.app.AlertDialog {

        @SuppressLint("RestrictedApi")
        protected GpsAlertDialog(Context context) {
            super(context);
        }
    }

    /**
     * A new instance is made for each startUpdates, so stopUpdates can remove exactly the listener
     * it registered.
     */
    private class LocationUpdateListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                setLatitude(location.getLatitude());
                setLongitude(location.getLongitude());
                setAccuracy(location.getAccuracy());
                if (getContext() != null) {
                    PreferenceStore.setLatitude(getContext(), String.valueOf(location.getLatitude()));
                    PreferenceStore.setLongitude(getContext(), String.valueOf(location.getLongitude()));
                    PreferenceStore.setAccuracy(getContext(), String.valueOf(location.getAccuracy()));
                }
                pendingRequest = true;
                // Updates stop after the first fix unless continueFetchLocation is true, in which
                // case they keep running until stopUpdates.
                if (continueFetchLocation)
                    ;
                else
                    stopUpdates();
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            MyBugfender.Log.d(logTag, "onProviderDisabled => " + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            MyBugfender.Log.d(logTag, "onProviderEnabled => " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    }

    /**
     * Needs an activity for the window and strings. An earlier dialog is dismissed first so they
     * do not stack; OK opens location settings, and Cancel or back may finish the host.
     */
    private void showLocationDialog() {
        try {
            if (activity != null) {
                dismissDialog();
                settingsDialog = new GpsAlertDialog(activity);
                settingsDialog.setTitle(activity.getString(StringIds.locationDialogTitle));
                settingsDialog.setMessage(activity.getString(StringIds.locationDialogMessage));
                settingsDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(StringIds.ok), (dialog, which) -> openLocationSettings(dialog, which));
                settingsDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(StringIds.cancel), (dialog, which) -> onNegativeClick(dialog, which));
                settingsDialog.setOnCancelListener(dialog -> onDialogCancel(dialog));
                settingsDialog.setCancelable(true);
                settingsDialog.setCanceledOnTouchOutside(false);
                settingsDialog.show();
                dialogPending = true;
            }
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }
    }

    /**
     * Requests updates only when either permission is granted, or when the context is null.
     * Without a manager, nothing is registered.
     */
    @SuppressLint("MissingPermission")
    private void startUpdates() {
        if (locationManager != null) {
            locationListener = new GetLocationUtils.LocationUpdateListener();
            if (context == null || (ColorResolver.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
                    || ColorResolver.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                //Request location updates
                locationManager.requestLocationUpdates(provider, minTimeMs, 0, locationListener);
            }
        } else {
            locationManager = null;
        }
    }

    /**
     * Removes the listener only when either permission is granted, then always clears both fields
     * so the next updateLocation starts from a fresh manager.
     */
    @SuppressLint("MissingPermission")
    private void stopUpdates() {
        if (locationListener != null && locationManager != null) {
            if (context == null || (ColorResolver.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
                    || ColorResolver.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                //Remove location updates
                locationManager.removeUpdates(locationListener);
            }
        }
        locationListener = null;
        locationManager = null;
    }

    private Context getContext() {
        return context;
    }

    /**
     * OK opens this app's details screen for code OPEN_APP_SETTINGS, so onActivityResult re-checks
     * on return. Cancel or back finishes the host when finishOnDenied is set.
     */
    private void showPermissionDenied() {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle(activity.getString(StringIds.permissionDialogTitle));
            alertDialogBuilder.setMessage(activity.getString(StringIds.permissionDialogMessage));
            alertDialogBuilder.setPositiveButton(activity.getString(StringIds.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                dialog.dismiss();
                                Intent settintIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                settintIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                settintIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                                // These flags keep the settings screen out of the back stack and
                                // out of recent apps.
                                settintIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                settintIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                if (fragment != null)
                                    fragment.startActivityForResult(settintIntent, OPEN_APP_SETTINGS);
                                else
                                    activity.startActivityForResult(settintIntent, OPEN_APP_SETTINGS);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Shown when the settings screen cannot be opened, so the user
                                // still gets feedback.
                                Toast.makeText
                                        (activity, activity.getString(StringIds.settingsErrorMessage),
                                                Toast.LENGTH_LONG).show();
                            }

                        }
                    });

            alertDialogBuilder.setNegativeButton(activity.getString(StringIds.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                dialog.dismiss();
                                if (activity != null) {
                                    if (finishOnDenied && !activity.isFinishing()) {
                                        activity.finish();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            alertDialogBuilder.setOnCancelListener(
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            try {
                                dialog.dismiss();
                                if (activity != null) {
                                    if (finishOnDenied && !activity.isFinishing()) {
                                        activity.finish();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
            Dialog alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } catch (Exception e) {
            MyBugfender.Log.e(logTag, e);
        }
    }


    /**
     * Returns false when no manager exists, for example after stopUpdates, and it checks the
     * shared static provider.
     */
    public boolean isProviderEnabled() {
        boolean isEnabled = false;
        if (locationManager != null) {
            isEnabled = locationManager.isProviderEnabled(provider);
        } else
            locationManager = null;
        return isEnabled;
    }

    /**
     * Dismisses only a dialog that is showing, so it can be called before any dialog was created.
     */
    private void dismissDialog() {
        if (settingsDialog != null && settingsDialog.isShowing())
            settingsDialog.dismiss();
    }

    public interface LocationCallback {
    }
}
