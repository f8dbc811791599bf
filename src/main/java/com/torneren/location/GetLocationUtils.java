/*
 * Tracks the device position for an Activity, Fragment or Service through Android's
 * LocationManager. Construction clears the cached coordinates and registers a receiver for
 * provider changes. onCreate runs initLocation, which picks the GPS or network provider from the
 * location mode. Where a UI host exists, it asks for missing permissions or shows a settings
 * dialog; otherwise it seeds coordinates from PreferenceStore and registers a listener whose fixes
 * update fields, PreferenceStore and an optional callback. The host must forward its activity and
 * permission results and call onDestroy.
 */
package com.torneren.location;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bugfender.sdk.MyBugfender;
import app.device.PreferenceStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GetLocationUtils {

    public static final boolean LOCATION_TEST_ENABLE = false;
    public static final double TEST_LAT =  10.73774, TEST_LONG = 106.72958;
    public static final double TEST_ACCURACY = 106.72958;

    /**
     * Request codes that route results back here: 900 for the runtime permission request, 901 for
     * the location-source settings screen and 902 for the app-details screen. onActivityResult and
     * onRequestPermissionsResult match on them, so they must not clash with codes the host uses
     * for its own requests.
     */
    private static final int MULTIPLE_PERMISSIONS_REQUESTCODE = 900;
    private static final int LOCATION_ENABLE_REQUESTCODE = 901;
    private static final int LOCATION_PERMISSION_ENABLE_REQUESTCODE = 902;
    private static final String TAG = GetLocationUtils.class.getName();

    /**
     * Minimum interval in milliseconds passed to requestLocationUpdates; both constructors set it
     * to 100, and setLocationMinTime changes it only for the next registration.
     */
    private long LOCATIONMANAGER_MINTIME = 100;
    /**
     * Zero means updates are not filtered by distance moved; every fix the provider delivers
     * within the time limit reaches the listener.
     */
    public final static float LOCATIONMANAGER_MINDISTANCE = 0;
    /**
     * context is always an application context taken from whichever host is set; onDestroy nulls
     * it, after which initLocation does nothing.
     */
    private Context context = null;
    private Service service = null;
    private Activity activity = null;
    private Fragment fragment = null;

    /**
     * mustLocationEnable makes a declined or cancelled dialog finish the activity,
     * continueFetchlocation keeps the listener after the first fix, and locationalwaysenable lets
     * a location-mode change re-run initLocation.
     */
    private boolean mustLocationEnable = false;
    private boolean continueFetchlocation = false;
    private boolean locationalwaysenable = false;
    private LocationListenerUtils locationListenerUtils = null;
    /**
     * Set only after the first fix has been handled; LocationUpdateRequest does nothing until it
     * is true.
     */
    private boolean IsLocationChangedCalled = false;
    /**
     * A non-null manager marks a registration in progress; RemoveLocationManager nulls both fields
     * so initLocation can build fresh ones.
     */
    private LocationManager locationManager = null;
    private LocationListener locationListener = null;
    /**
     * Static, so every instance shares it and getDistanceInMeters uses it as the provider label;
     * each initLocation overwrites it.
     */
    private static String provider = LocationManager.GPS_PROVIDER;
    /**
     * Zero in both coordinates is what isLocationAvailable treats as having no fix yet.
     */
    private double latitude = 0, longitude = 0,accuracy=0;
    /**
     * Holds only the location-settings dialog; the permissions dialog from askAppDetailsPermission
     * is never stored here, so dismissDialog cannot close it.
     */
    private AlertDialog alertDialog = null;
    private boolean isNeedToDismiss = false;

    /**
     * When a fragment is given, its current activity replaces the activity argument, so the
     * fragment should be attached before construction. The receiver registered here stays active
     * until onDestroy unregisters it.
     */
    public GetLocationUtils(Activity activity, Fragment fragment, boolean mustLocationEnable, boolean continueFetchlocation, boolean locationalwaysenable){
        this.activity = activity;
        this.fragment = fragment;
        if(this.fragment != null){
            this.activity = this.fragment.getActivity();
        }
        this.mustLocationEnable = mustLocationEnable;
        this.continueFetchlocation = continueFetchlocation;
        this.locationalwaysenable = locationalwaysenable;
        this.IsLocationChangedCalled = false;
        this.LOCATIONMANAGER_MINTIME = 100;
        // setContext must run first, because resetLocation and the receiver registration both go
        // through getContext.
        setContext();

        // Writes the text "0" for all three stored values, so a fix from an earlier session is
        // discarded; initLocation later parses these back as 0.0.
        resetLocation();

        if(getContext()!=null){
            getContext().registerReceiver(locSettingsChangeReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        }
    }

    /**
     * With no activity, initLocation takes its service-only branch: no runtime permission request,
     * and showLocationDialog shows nothing, so a disabled provider just leaves the manager null.
     */
    public GetLocationUtils(Service service, boolean mustLocationEnable, boolean continueFetchlocation, boolean locationalwaysenable){
        this.service = service;
        this.mustLocationEnable = mustLocationEnable;
        this.continueFetchlocation = continueFetchlocation;
        this.locationalwaysenable = locationalwaysenable;
        this.IsLocationChangedCalled = false;
        this.LOCATIONMANAGER_MINTIME = 100;
        setContext();
        resetLocation();

        if(getContext()!=null){
            getContext().registerReceiver(locSettingsChangeReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        }
    }

    /**
     * The listener reads this field on each callback, so it may be set or replaced after onCreate.
     */
    public void setLocationListenerUtils(LocationListenerUtils locationListenerUtils){
        this.locationListenerUtils = locationListenerUtils;
    }

    /**
     * Checks run in the order activity, service, fragment, and the first non-null host supplies
     * the context; the application context lives as long as the app, not as long as the host.
     */
    private void setContext(){
        if(activity!=null){
            context = activity.getApplicationContext();
        }
        else if(service!=null){
            context = service.getApplicationContext();
        }
        else if(fragment!=null){
            context = fragment.getActivity().getApplicationContext();
        }
    }

    /**
     * Any exception from PreferenceStore is logged and swallowed, so a storage failure cannot
     * abort construction.
     */
    private void resetLocation(){
        try {
            latitude = 0;
            longitude = 0;
            accuracy=0;
            PreferenceStore.setLatitude(getContext(), String.valueOf("0"));
            PreferenceStore.setLongitude(getContext(), String.valueOf("0"));
            PreferenceStore.setAccuracy(getContext(), String.valueOf("0"));
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }

    }

    private Context getContext(){
        return context;
    }

    /**
     * Returns false whenever no manager is held, including before onCreate and after a
     * non-continuous listener removed itself following its first fix.
     */
    public boolean isProviderEnabled(String provider){
        if(locationManager!=null)
            return locationManager.isProviderEnabled(provider);
        return false;
    }

    /**
     * Does not re-register; the new interval applies from the next AddLocationManager call.
     */
    public void setLocationMinTime(long milisecond){
        LOCATIONMANAGER_MINTIME = milisecond;
    }

    /**
     * Returns Double's default text with no rounding or padding: 10.5 gives "10.5" and 0.0001
     * gives "1.0E-4".
     */
    public static final String ConvertToSixDigitFormat(double value) {
        return String.valueOf(value);
    }

    public void onCreate(){
        initLocation();
    }

    /**
     * Before any fix arrives this is a no-op, so a first request that is still pending is not torn
     * down and restarted.
     */
    public void LocationUpdateRequest(){
        if(IsLocationChangedCalled){
            initLocation();
        }
    }

    /**
     * Does nothing once context is null. The three branches (service-only, API 23 and up with a
     * permission check, and older APIs) share the same enable path: check the provider, seed
     * stored coordinates, then register the listener.
     */
    private void initLocation(){
        if(context!=null){
            // RemoveLocationManager always nulls locationManager, which is why each inner null
            // check below passes on every call.
            RemoveLocationManager();
            // The provider is re-derived from the location mode each time, so switching the device
            // to battery saving moves the next registration to the network provider.
            provider = getLocationProvider(getContext());
            // Reached from the service constructor, where activity stays null; no permission check
            // is made here.
            if(activity==null && service!=null){
                // Service-only mode: no runtime permission request
                if(locationManager == null){
                    locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
                    MyBugfender.Log.d(TAG, "LocationModel Provider => "+provider);
                    // If the chosen provider is off, the new manager is dropped and the dialog
                    // path is taken; for a service-only host that path shows nothing.
                    if(getLocationManager_Status()){
                        if(isNeedToDismiss)
                        {
                            dismissDialog();
                        }
                        // acc is parsed whenever lat and lng are non-empty, so all three are
                        // expected to be stored together, as onLocationChanged and resetLocation
                        // do.
                        String lat = PreferenceStore.getLatitude(getContext());
                        String lng = PreferenceStore.getLongitude(getContext());
                        String acc =PreferenceStore.getAccuracy(getContext());
                        // After resetLocation the stored strings are "0", so seeding gives 0.0 and
                        // isLocationAvailable stays false until a real fix arrives.
                        if(!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)){
                            setLatitude(Double.parseDouble(lat));
                            setLongitude(Double.parseDouble(lng));
                            setAccuracy(Double.parseDouble(acc));
                        }
                        AddLocationManager();
                    }
                    else {
                        // No listener was registered on this path; clearing both fields lets the
                        // next initLocation start over.
                        locationListener = null;
                        locationManager = null;
                        showLocationDialog();
                    }
                }
            }
            else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                int GPERM = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                int GPERM1 = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                if (GPERM1 != PackageManager.PERMISSION_GRANTED || GPERM != PackageManager.PERMISSION_GRANTED) {
                    List<String> listPermissionsNeeded = new ArrayList<>();
                    if (GPERM != PackageManager.PERMISSION_GRANTED) {
                        listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                    if (GPERM1 != PackageManager.PERMISSION_GRANTED) {
                        listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    }
                    if (!listPermissionsNeeded.isEmpty()) {
                        // A fragment request delivers its result to the fragment's own callback,
                        // so the host fragment or activity must forward it to
                        // onRequestPermissionsResult here.
                        if(fragment!=null){
                            fragment.requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS_REQUESTCODE);
                        }
                        else{
                            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS_REQUESTCODE);
                        }
                    }
                }
                else {
                    if (locationManager == null) {
                        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                        MyBugfender.Log.d(TAG, "LocationModel Provider => "+provider);
                        if (getLocationManager_Status()) {
                            if(isNeedToDismiss)
                            {
                                dismissDialog();
                            }
                            String lat = PreferenceStore.getLatitude(getContext());
                            String lng = PreferenceStore.getLongitude(getContext());
                            String acc =PreferenceStore.getAccuracy(getContext());
                            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                                setLatitude(Double.parseDouble(lat));
                                setLongitude(Double.parseDouble(lng));
                                setAccuracy(Double.parseDouble(acc));
                            }
                            AddLocationManager();
                        }
                        else {
                            locationListener = null;
                            locationManager = null;
                            showLocationDialog();
                        }
                    }
                }
            }
            else {
                // Below API 23, permissions are granted at install time, so no runtime check
                // precedes the registration.
                if (locationManager == null) {
                    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    MyBugfender.Log.d(TAG, "LocationModel Provider => "+provider);
                    if(getLocationManager_Status()){
                        if(isNeedToDismiss)
                        {
                            dismissDialog();
                        }
                        String lat = PreferenceStore.getLatitude(getContext());
                        String lng = PreferenceStore.getLongitude(getContext());
                        String acc =PreferenceStore.getAccuracy(getContext());
                        if(!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)){
                            setLatitude(Double.parseDouble(lat));
                            setLongitude(Double.parseDouble(lng));
                            setAccuracy(Double.parseDouble(acc));
                        }
                        AddLocationManager();
                    }
                    else{
                        locationListener = null;
                        locationManager = null;
                        showLocationDialog();
                    }
                }
            }
        }
    }

    /**
     * Shown only when an activity exists, and each call builds a new dialog that replaces
     * alertDialog. OK opens the location-source settings for result 901, which onActivityResult
     * turns into another initLocation. NO and cancel finish the activity only when
     * mustLocationEnable is set and it is not already finishing.
     */
    private void showLocationDialog(){
        try {
            if(activity!=null) {
                alertDialog = new NewAlertDialog(activity);
                alertDialog.setTitle(activity.getString(R.string.location_title));
                alertDialog.setMessage(activity.getString(R.string.location_message));
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.alert_OK), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Starting through the fragment sends the result to the fragment's
                            // onActivityResult, which must forward it here.
                            if(fragment!=null)
                                fragment.startActivityForResult(intent, LOCATION_ENABLE_REQUESTCODE);
                            else
                                activity.startActivityForResult(intent, LOCATION_ENABLE_REQUESTCODE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.alert_NO), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            dialog.dismiss();
                            if (activity != null) {
                                if (mustLocationEnable == true && activity.isFinishing() == false) {
                                    activity.finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
                alertDialog.setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        try {
                            dialog.dismiss();
                            if (activity != null) {
                                if (mustLocationEnable == true && activity.isFinishing() == false) {
                                    activity.finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The back key cancels the dialog and triggers the cancel listener, while a touch
                // outside it is ignored.
                alertDialog.setCancelable(true);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * AlertDialog's constructor is protected, and this subclass makes it callable so the dialog
     * can be built without a Builder.
     */
    class NewAlertDialog extends AlertDialog{
        protected NewAlertDialog(Context context){
            super(context);
        }
    }

    /**
     * When true, the next initLocation that finds the provider enabled closes any location dialog
     * still showing.
     */
    public void setDismissDialogFlag(boolean isNeedToDismiss){
        this.isNeedToDismiss = isNeedToDismiss;
    }

    private void dismissDialog(){
        if(alertDialog!=null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
    }

    /**
     * resultCode is ignored: initLocation re-checks provider state and permissions itself, so the
     * outcome depends on the current device state, not on what the settings screen returned.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyBugfender.Log.d(TAG, "GetLocationUtils onActivityResult requestCode => "+requestCode);
        if(requestCode==LOCATION_ENABLE_REQUESTCODE){
            initLocation();
        }
        else if(requestCode==LOCATION_PERMISSION_ENABLE_REQUESTCODE){
            initLocation();
        }
    }

    /**
     * An empty grantResults, as from an interrupted request, is ignored. Any denial of fine or
     * coarse shows the app-details dialog and stops the loop. For example, results GRANTED then
     * DENIED set ok to true and then to false, so initLocation is not called.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if(requestCode == MULTIPLE_PERMISSIONS_REQUESTCODE && grantResults!=null && grantResults.length>0){
            boolean ok = false;
            for(int i=0; i<permissions.length; i++){
                if(permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                    if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                        MyBugfender.Log.d(TAG, "GetLocationUtils ACCESS_FINE_LOCATION PERMISSION_DENIED");
                        askAppDetailsPermission();
                        ok = false;
                        break;
                    }
                    else{
                        MyBugfender.Log.d(TAG, "GetLocationUtils ACCESS_FINE_LOCATION PERMISSION_GRANTED");
                        ok = true;
                    }
                }
                else if(permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION)){
                    if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                        MyBugfender.Log.d(TAG, "GetLocationUtils ACCESS_COARSE_LOCATION PERMISSION_DENIED");
                        askAppDetailsPermission();
                        ok = false;
                        break;
                    }
                    else{
                        MyBugfender.Log.d(TAG, "GetLocationUtils ACCESS_COARSE_LOCATION PERMISSION_GRANTED");
                        ok = true;
                    }
                }
            }
            if(ok){
                initLocation();
            }
        }

    }

    /**
     * Depends on activity; if it is null, the exception is caught by the outer catch and logged,
     * and no dialog appears. OK opens this app's details screen for result 902, and
     * onActivityResult then re-runs initLocation.
     */
    private void askAppDetailsPermission() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.permissions_title));
            builder.setMessage(activity.getString(R.string.permissions_message));
            builder.setPositiveButton(activity.getString(R.string.alert_OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The package URI scopes the settings screen to this app, and the two
                        // flags keep it out of the back stack and the recents list.
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        if(fragment!=null)
                            fragment.startActivityForResult(intent, LOCATION_PERMISSION_ENABLE_REQUESTCODE);
                        else
                            activity.startActivityForResult(intent, LOCATION_PERMISSION_ENABLE_REQUESTCODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Shown when the settings screen cannot be started, so the user still gets
                        // a message.
                        Toast.makeText(activity, activity.getString(R.string.location_services_enable_message), Toast.LENGTH_LONG).show();
                    }
                }
            });
            builder.setNegativeButton(activity.getString(R.string.alert_NO), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                        if (activity != null) {
                            if (mustLocationEnable == true && activity.isFinishing() == false) {
                                activity.finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
            builder.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    try {
                        dialog.dismiss();
                        if (activity != null) {
                            if (mustLocationEnable == true && activity.isFinishing() == false) {
                                activity.finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Dialog alertDialog = builder.create();
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Reports whether the current shared provider is enabled; with no manager it returns false
     * without querying anything.
     */
    public boolean getLocationManager_Status(){
        boolean isGpsEnabled = false;
        if(locationManager!=null){
            isGpsEnabled = locationManager.isProviderEnabled(provider);
        }
        else
        {
            locationManager = null;
            isGpsEnabled = false;
        }

        Log.d(TAG, provider+" : getLocationManager_Status : "+isGpsEnabled+(isGpsEnabled?" GPS is ON":" GPS is OFF"));
        return isGpsEnabled;
    }

    /**
     * A new listener is created on every call. This requestLocationUpdates overload delivers
     * callbacks on the calling thread's Looper, so initLocation must run on a thread that has one,
     * such as the main thread.
     */
    private void AddLocationManager(){
        if(locationManager!=null){
            locationListener = new MyLocationListener();
            // Updates are requested when fine permission is granted, or coarse for a non-GPS
            // provider (any provider from API 31), or below API 23 where permissions are granted
            // at install time.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context == null ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || !LocationManager.GPS_PROVIDER.equals(provider)) && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)){
                locationManager.requestLocationUpdates(provider, LOCATIONMANAGER_MINTIME,
                        LOCATIONMANAGER_MINDISTANCE, locationListener);
            }
        }
        else{
            locationManager = null;
        }
    }

    /**
     * Both fields are nulled even when removeUpdates is skipped; initLocation relies on this to
     * rebuild the manager.
     */
    private void RemoveLocationManager(){
        if(locationListener!=null && locationManager!=null){
            // Uses a test at least as broad as AddLocationManager's (fine or coarse) so
            // removeUpdates is called whenever the request could have been made.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context == null ||
                    !(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED))
                locationManager.removeUpdates(locationListener);
        }
        locationListener = null;
        locationManager = null;
    }

    /**
     * Each fix updates the fields, then PreferenceStore, then the callback, and only then sets
     * IsLocationChangedCalled. A LocationUpdateRequest made from inside the callback therefore
     * still sees false on the first fix and does nothing.
     */
    private class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            if(location!=null){
                setLatitude(location.getLatitude());
                setLongitude(location.getLongitude());
                setAccuracy(location.getAccuracy());
                if(getContext()!=null){
                    // Stored as Double text, such as 10.5 saved as "10.5", which initLocation and
                    // the static getters parse back with Double.parseDouble.
                    PreferenceStore.setLatitude(getContext(), String.valueOf(location.getLatitude()));
                    PreferenceStore.setLongitude(getContext(), String.valueOf(location.getLongitude()));
                    PreferenceStore.setAccuracy(getContext(), String.valueOf(location.getAccuracy()));
                }
                if(locationListenerUtils!=null){
                    locationListenerUtils.onLocationChanged(location);
                }
                IsLocationChangedCalled = true;
                // Without continuous fetching, the first fix removes the listener and nulls the
                // manager, so isProviderEnabled returns false afterwards.
                if(!continueFetchlocation){
                    RemoveLocationManager();
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            MyBugfender.Log.d(TAG, "onProviderDisabled => "+provider);
            if(locationListenerUtils!=null){
                locationListenerUtils.onProviderDisabled(provider);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            MyBugfender.Log.d(TAG, "onProviderEnabled => "+provider);
            if(locationListenerUtils!=null){
                locationListenerUtils.onProviderEnabled(provider);
            }
        }

        /**
         * Left empty; status changes are not forwarded to LocationListenerUtils.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

    }

    public double getLatitude(){
        return latitude;
    }

    /**
     * The static getters read the stored text; the numeric ones parse it, so they throw on empty
     * or null text and should be called only once a value has been stored.
     */
    public static final String getLatitudeText(Context context) {
        return PreferenceStore.getLatitude(context);
    }

    public static final double getLatitude(Context context) {
        return Double.parseDouble(getLatitudeText(context));
    }

    /**
     * Uses the in-memory field, which can differ from the stored value of another instance.
     */
    public String getLatitudeText(){
        return ConvertToSixDigitFormat(latitude);
    }

    private void setLatitude(double latitude){
        this.latitude = latitude;
    }

    public double getLongitude(){
        return longitude;
    }
    public double getAccuracy(){return accuracy;}
    public void setAccuracy(double accuracy){
        this.accuracy=accuracy;

    }

    public static final String getLongitudeText(Context context) {
        return PreferenceStore.getLongitude(context);
    }

    public static final double getLongitude(Context context) {
        return Double.parseDouble(getLongitudeText(context));
    }
    public static final double getAccuracy(Context context) {
        return Double.parseDouble(getAccuracyText(context));
    }
    public static final String getAccuracyText(Context context) {
        return PreferenceStore.getAccuracy(context);
    }

    public String getLongitudeText(){
        return ConvertToSixDigitFormat(longitude);
    }

    private void setLongitude(double longitude){
        this.longitude = longitude;
    }

    /**
     * Requires both coordinates to be non-zero, so a fix lying exactly on the equator or the prime
     * meridian also counts as unavailable.
     */
    public boolean isLocationAvailable(){
        return getLatitude() != 0 && getLongitude() != 0;
    }

    /**
     * The receiver is unregistered while context is still set, and then updates are removed. A
     * second call finds context null and skips unregistering, and any exception is logged rather
     * than thrown.
     */
    public void onDestroy(){
        try {
            if(getContext()!=null){
                getContext().unregisterReceiver(locSettingsChangeReceiver);
            }
            RemoveLocationManager();
            service = null;
            activity = null;
            fragment = null;
            context = null;
            locationListenerUtils = null;
        }
        catch (Exception e){
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * The provider label does not affect distanceTo; any exception returns 0, the same value as
     * two identical points. Being static synchronized, it shares the class lock with the other
     * static synchronized helpers.
     */
    public static final synchronized float getDistanceInMeters(double latitude1, double longitude1, double latitude2, double longitude2) {
        try {
            Location locationA = new Location(provider);

            locationA.setLatitude((double) latitude1);
            locationA.setLongitude((double) longitude1);

            Location locationB = new Location(provider);

            locationB.setLatitude((double) latitude2);
            locationB.setLongitude((double) longitude2);

            float distance = locationA.distanceTo(locationB);// in METERS
            return distance;
        }
        catch (Exception e){
            MyBugfender.Log.e(TAG, e);
        }

        return 0;
    }


    /**
     * Asks for at most one English-locale result and joins its address lines with newlines and no
     * trailing one: a maximum index of 1 gives "line0\nline1", and -1 gives "". Returns "" on no
     * result or on any exception. The lookup blocks while it runs and holds the class lock
     * meanwhile.
     */
    public static final synchronized String getCompleteAddressString(Context context, double latitude, double longitude) {
        String strAdd = "";
        try {
            Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null) {
                if(addresses.size()>0) {
                    Address returnedAddress = addresses.get(0);
                    if(returnedAddress!=null){
                        StringBuilder strReturnedAddress = new StringBuilder("");

                        for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                            if(i== returnedAddress.getMaxAddressLineIndex())
                                strReturnedAddress.append(returnedAddress.getAddressLine(i));
                            else
                                strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                        }
                        strAdd = strReturnedAddress.toString();
                        MyBugfender.Log.d(TAG, ""+strReturnedAddress.toString());
                    }
                }
            } else {
                MyBugfender.Log.d(TAG, "No Address returned!");
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, "Cannot get Address!", e);
        }
        return strAdd;
    }

    public static final synchronized void MapDirection(Context context, double latitude_source, double longitude_source, double latitude_dest, double longitude_dest) {
        try {
            String map = "http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s";
            // %s formats each double with its toString form, so 10.5 becomes "10.5" whatever the
            // default locale.
            String url = String.format(map, latitude_source, longitude_source, latitude_dest, longitude_dest);
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(url));
            // NEW_TASK allows starting from a non-activity context such as a Service or the
            // application context; a missing handler raises an exception that is logged.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (Exception e){
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * The stored mode defaults to -1, so the first broadcast always counts as a change. Broadcasts
     * that leave LOCATION_MODE unchanged are ignored, and a real change is stored and re-runs
     * initLocation only when locationalwaysenable is set.
     */
    private final BroadcastReceiver locSettingsChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                int lastMode = Settings.Secure.getInt(context.getContentResolver(),Settings.Secure.LOCATION_MODE);
                int prefMode = PreferenceStore.getLocationAccuracyMode(context, -1);
                if(lastMode != prefMode) {
                    Log.i(TAG, "locSettingsChangeReceiver");
                    PreferenceStore.setLocationAccuracyMode(context, lastMode);
                    if(locationalwaysenable) {
                        initLocation();
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Falls back to high accuracy when the setting is missing, which getLocationProvider maps to
     * GPS.
     */
    public static int getLocationAccuracyMode(Context context) {
        try {
            return Settings.Secure.getInt(context.getContentResolver(),Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            MyBugfender.Log.e(TAG, e);
            return Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
        }
    }

    /**
     * Only battery-saving mode selects the network provider; every other mode, including off,
     * selects GPS, and with location off GPS reports disabled, so the dialog path follows.
     */
    private String getLocationProvider(Context context){
        int locationAccuracyMode = getLocationAccuracyMode(context);
        if(locationAccuracyMode== Settings.Secure.LOCATION_MODE_BATTERY_SAVING) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return LocationManager.GPS_PROVIDER;
    }

    /**
     * Implemented by the host to receive fixes and provider changes; onLocationChanged runs before
     * a non-continuous listener is removed.
     */
    public interface LocationListenerUtils{
        void onLocationChanged(Location location);
        void onProviderDisabled(String provider);
        void onProviderEnabled(String provider);
    }
}
