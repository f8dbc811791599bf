package app.startup;

import com.bugfender.sdk.MyBugfender;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Process-wide set-up that needs no context. Background work runs on RxJava; an error that reaches
 * no subscriber (e.g. a request finishing after its screen was closed) is logged instead of ending
 * the process.
 */
public final class StartupTasks {

    private StartupTasks() {
    }

    public static void run() {
        // Replaces any earlier handler. Run it before background work starts, so an undelivered
        // error cannot end the process.
        RxJavaPlugins.setErrorHandler(error -> MyBugfender.Log.e("StartupTasks", error));
    }
}
