package common;

import java.util.Arrays;

public final class HashCodes {
    private HashCodes() {
    }

    /**
     * Combines the hash codes of the values in order, so equal values give equal hashes.
     */
    public static int hash(Object... values) {
        // Order matters, and a null value counts as 0.
        return Arrays.hashCode(values);
    }
}
