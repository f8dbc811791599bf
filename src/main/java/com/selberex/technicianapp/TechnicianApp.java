/*
 * Application class that sets up process-wide services when the app process starts: SDK, logging,
 * localized strings, modules, startup tasks, the single-account sign-in client, the BLE manager,
 * background services and a local receiver for upload broadcasts. It also hands out the BLE
 * manager and Store, created lazily and reused. The single-account client is stored from an
 * asynchronous callback, so getSingleAccountApp returns null until creation finishes, and stays
 * null if creation fails.
 */
package com.selberex.technicianapp;

import app.res.RawIds;
import app.res.UploadReceiver;

import broadcast.LocalBroadcastHelper;

import zip.BaseApplication;

import app.store.Store;

import app.localization.LocalizedStrings;
import app.modules.ModuleInitializer;
import app.startup.StartupTasks;
import app.services.ServiceInitializer;

import android.content.Context;
import android.content.IntentFilter;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.ble.SmartDeviceManager;
import com.zendeto.androidlelibrary.init.SDKInsigma;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

public class TechnicianApp extends BaseApplication {

    private UploadReceiver uploadReceiver;
    private SmartDeviceManager bleManager;
    private Store store;

    /**
     * Static so other classes can reach it through getSingleAccountApp; written only by the
     * creation callback.
     */
    private static ISingleAccountPublicClientApplication singleAccountApp;

    static void setSingleAccountApp(ISingleAccountPublicClientApplication app) {

        TechnicianApp.singleAccountApp = app;

    }

    public static ISingleAccountPublicClientApplication getSingleAccountApp() {

        return singleAccountApp;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Creates the manager on first use and creates it again if the existing one reports a null
     * context; otherwise the same instance is returned. onCreate calls it once so the manager
     * exists from the start.
     */
    public SmartDeviceManager getBleManager() {
        if (bleManager == null){
            bleManager = new SmartDeviceManager(getApplicationContext(), null, true);
        }else{
            if (bleManager.getContext() == null){
                bleManager = new SmartDeviceManager(getApplicationContext(), null, true);
            }
        }

        return bleManager;

    }

    /**
     * Created on first call and reused for every later call.
     */
    public Store getStore() {
        if (store == null){
            store = new Store();
        }
        return store;

    }

    /**
     * Obtained once in registerUploadReceiver and reused by onTerminate to unregister the same
     * receiver.
     */
    private LocalBroadcastHelper receiverManager = null;

    @Override
    public void onCreate() {

        super.onCreate();

        SDKInsigma.init(this, false);

        // MyBugfender is initialized before the steps whose catch blocks log through it.
        MyBugfender.init(this,
                "YOUR_BUGFENDER_APP_KEY", true);

        LocalizedStrings.init(this, 15);

        ModuleInitializer.initialize(this);

        StartupTasks.run();

        initSingleAccountClient();

        getBleManager();

        ServiceInitializer.start(getApplicationContext());

        registerUploadReceiver(this);

    }

    /**
     * Builds the client from the msal_config raw resource. Success stores it statically, and a
     * MsalException passed to onError is logged. Exceptions thrown while starting creation are
     * caught and logged as well.
     */
    private void initSingleAccountClient() {

        try {

            PublicClientApplication.createSingleAccountPublicClientApplication(
                    getApplicationContext(),
                    RawIds.msal_config,
                    new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {

                        @Override
                        public void onCreated(ISingleAccountPublicClientApplication application) {
                            setSingleAccountApp(application);
                        }

                        @Override
                        public void onError(MsalException exception) {
                            MyBugfender.Log.e("TechnicianApp", exception);
                        }
                    }
            );

        } catch (Exception e) {
            MyBugfender.Log.e("TechnicianApp", e);
        }
    }

    /**
     * Registers a new UploadReceiver for the upload action through the local broadcast helper. Its
     * reference is kept so it can be unregistered, and any failure is logged, not thrown.
     */
    private void registerUploadReceiver(Context context) {
        try {

            if (receiverManager == null){
                receiverManager = LocalBroadcastHelper.getInstance(context);
            }

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.zendeto.androidlelibrary.config.UPLOAD_ACTION");
            uploadReceiver = new UploadReceiver();
            receiverManager.registerReceiver(uploadReceiver, intentFilter);

        } catch (Exception e) {
            MyBugfender.Log.e("TechnicianApp", e);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        MyBugfender.Log.d("TechnicianApp", "onTerminate");

        // Both are null if registration threw before they were set, so unregistering is skipped
        // then.
        if (receiverManager != null && uploadReceiver != null) {
            receiverManager.unregisterReceiver(uploadReceiver);
        }

    }

}
