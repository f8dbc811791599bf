/*
 * Keeps one shared Scanner, created lazily with double-checked locking on a volatile field. Only
 * the first successful call's context, key and cache time are used. If the constructor throws,
 * instance stays null and the next call tries again.
 */
package bluetooth.scan;

import android.content.Context;

public abstract class ScsScannerHolder {
    private static volatile ScsScanner instance;

    public static Scanner getInstance(final Context context, final String s, final long timeToCacheDevice) throws ScsException {
        if (ScsScannerHolder.instance == null) {
            synchronized (ScsScanner.class) {
                if (ScsScannerHolder.instance == null) {
                    ScsScannerHolder.instance = new ScsScanner(context, ScsComponent.
                            builder().setModule(new AppModule(context)).build(), s, timeToCacheDevice);
                }
            }
        }
        return ScsScannerHolder.instance;
    }
}
