/*
 * Holds a helper that always throws UnsupportedOperationException.
 */
package util.collect;

public abstract class Utils {
    private static final Object lock = new Object();

    public static final Void unsupported() {
        throw new UnsupportedOperationException();
    }
}
