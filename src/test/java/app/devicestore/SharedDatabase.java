package app.devicestore;

import java.lang.reflect.Field;

/** The database helper and its connection are process-wide; tests close them so each opens its own app's. */
public final class SharedDatabase {

    private SharedDatabase() {
    }

    public static void close() throws Exception {
        if (SmartCoolerDatabase.database != null) {
            SmartCoolerDatabase.database.close();
        }
        // Cleared even when already null, so the next test starts with no connection.
        SmartCoolerDatabase.database = null;
        // Reached by reflection because instance is not accessible here. Renaming that field makes
        // this throw NoSuchFieldException.
        Field instance = SmartCoolerDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
