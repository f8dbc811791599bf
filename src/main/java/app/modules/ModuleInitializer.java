package app.modules;

import android.app.Application;

import app.devicestore.SmartCoolerDatabase;

import com.bugfender.sdk.MyBugfender;

/**
 * Brings up the app's local modules at start-up: the device database is opened once here, so its
 * tables are created or upgraded before any screen or service reads them.
 */
public final class ModuleInitializer {

    private ModuleInitializer() {
    }

    public static void initialize(Application application) {
        try {
            // Called only to open the database; the returned instance is not kept here.
            SmartCoolerDatabase.getSharedDatabase(application);
        } catch (Exception e) {
            // A failure is logged, and start-up goes on without the database.
            MyBugfender.Log.e("ModuleInitializer", e);
        }
    }
}
