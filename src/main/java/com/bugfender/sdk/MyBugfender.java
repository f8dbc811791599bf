package com.bugfender.sdk;

import android.content.Context;

/**
 * The app's log: every part logs through {@link Log}. The remote log service that the key is meant
 * for is not part of this build, so entries go to the platform log.
 */
public final class MyBugfender {

    /**
     * False until init is called, so debug entries logged earlier are dropped.
     */
    private static boolean debug;

    private MyBugfender() {
    }

    /**
     * Only the debug switch is kept; context and appKey are not used.
     */
    public static void init(Context context, String appKey, boolean debugEnabled) {
        debug = debugEnabled;
    }

    public static final class Log {

        private Log() {
        }

        public static void d(String tag, String message) {
            // Logs at DEBUG priority.
            d(tag, message, android.util.Log.DEBUG);
        }

        /** Debug entries are written only when the log was started in debug mode. */
        public static void d(String tag, String message, int level) {
            // The level is passed straight to println, so any priority can be used, but only in
            // debug mode.
            if (debug) {
                android.util.Log.println(level, tag, String.valueOf(message));
            }
        }

        public static void i(String tag, String message) {
            // String.valueOf writes a null message as "null" instead of failing in the platform
            // log.
            android.util.Log.i(tag, String.valueOf(message));
        }

        public static void i(String tag, String message, int level) {
            // The level argument has no effect; entries always go at INFO.
            android.util.Log.println(android.util.Log.INFO, tag, String.valueOf(message));
        }

        public static void w(String tag, String message) {
            android.util.Log.w(tag, String.valueOf(message));
        }

        public static void w(String tag, String message, int level) {
            // The level argument has no effect; entries always go at WARN.
            android.util.Log.w(tag, String.valueOf(message));
        }

        public static void e(String tag, String message) {
            android.util.Log.e(tag, String.valueOf(message));
        }

        public static void e(String tag, String message, int level) {
            // The level argument has no effect; entries always go at ERROR.
            android.util.Log.e(tag, String.valueOf(message));
        }

        public static void e(String tag, Throwable error) {
            android.util.Log.e(tag, String.valueOf(error), error);
        }

        public static void e(String tag, String message, Throwable error) {
            android.util.Log.e(tag, String.valueOf(message), error);
        }
    }
}
