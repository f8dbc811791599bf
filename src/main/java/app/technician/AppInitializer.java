package app.technician;

import android.app.Activity;
import android.content.Context;

import com.bugfender.sdk.MyBugfender;

/**
 * State of the signed-in technician's work: initialize(Context) starts it after a login;
 * init()/initialize() mark the start of a device job on a settings screen and reset(Activity) its
 * end, whatever the outcome.
 */
public final class AppInitializer {

    /** Implemented by the screen that starts a session (the login screen). */
    public interface Callback {
    }

    private static final String TAG = "AppInitializer";
    /**
     * Both hold System.currentTimeMillis values; 0 in jobStartedAt means no job is running.
     */
    private static long sessionStartedAt;
    private static long jobStartedAt;

    private AppInitializer() {
    }

    public static synchronized void initialize(Context context) {
        sessionStartedAt = System.currentTimeMillis();
        // A new session drops any job still marked as running.
        jobStartedAt = 0;
        MyBugfender.Log.d(TAG, "session started for " + context.getPackageName());
    }

    public static synchronized void initialize() {
        init();
    }

    public static synchronized void init() {
        jobStartedAt = System.currentTimeMillis();
    }

    public static synchronized void reset(Activity activity) {
        // With no started job nothing is logged, so a second reset is harmless.
        if (jobStartedAt != 0) {
            // Session time is in whole minutes: 150000 ms gives 2.
            MyBugfender.Log.d(TAG, activity.getClass().getSimpleName() + " job ended after " + (System.currentTimeMillis() - jobStartedAt)
                    + " ms, " + (System.currentTimeMillis() - sessionStartedAt) / 60000 + " min into the session");
        }
        jobStartedAt = 0;
    }
}
