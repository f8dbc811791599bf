/*
 * Chooses the platform Random implementation by Android SDK level, read once through reflection so
 * the code also loads where android.os.Build is absent. defaultPlatformRandom asks
 * isApiLevelAtLeast, which reads the cached level from SdkIntHolder.
 */
package compat.android;

import kotlin.internal.jdk7.JDK7PlatformImplementations;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

public class BuildVersionGate extends JDK7PlatformImplementations {
    /**
     * Nested holder class: its static block runs on first access, so the reflective lookup happens
     * once and its result is shared.
     */
    private static final class SdkIntHolder {
        public static final SdkIntHolder INSTANCE = new SdkIntHolder();
        public static final Integer sdkInt;

        static {
            Integer fallback = null;
            Integer value;
            try {
                Object field = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (field instanceof Integer) {
                    value = (Integer) field;
                } else {
                    value = null;
                }
            } catch (Throwable e) {
                value = null;
            }

            // A missing, non-Integer or non-positive SDK_INT becomes null, which isApiLevelAtLeast
            // treats as new enough.
            sdkInt = value != null && value.intValue() > 0 ? value : fallback;
        }
    }

    // An unknown SDK level counts as new enough.
    private final boolean isApiLevelAtLeast(int level) {
        Integer max = SdkIntHolder.sdkInt;
        return max == null || max.intValue() >= level;
    }

    @Override
    public Random defaultPlatformRandom() {
        // Level 34 and up, or an unknown level, gets PlatformThreadLocalRandom. Lower levels use the
        // parent's default.
        return this.isApiLevelAtLeast(34) ? new PlatformThreadLocalRandom() : super.defaultPlatformRandom();
    }
}
