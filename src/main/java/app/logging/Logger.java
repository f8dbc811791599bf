package app.logging;

import com.bugfender.sdk.MyBugfender;

/**
 * Debug log lines under one tag, written through the app log.
 */
public final class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Each call makes a new Logger; the tag goes unchanged to every line.
     */
    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public void log(String message) {
        MyBugfender.Log.d(tag, message);
    }
}
