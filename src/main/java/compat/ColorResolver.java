package compat;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat under the name the code uses (checkSelfPermission and the other static helpers).
 */
public final class ColorResolver extends ContextCompat {

    /**
     * Never instantiated; only the inherited static helpers are used.
     */
    private ColorResolver() {
    }
}
