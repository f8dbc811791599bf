package text;

import kotlin.text.StringsKt;

/**
 * The Kotlin string helpers the fragments call (kotlin.text's equals with ignoreCase and trim).
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Both methods make the same call. The ignoreCase argument decides case handling, not the
     * method name. Two nulls compare equal.
     */
    public static boolean equals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean equalsIgnoreCase(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * Same Kotlin trim as the trim method: drops characters Kotlin counts as whitespace at both
     * ends.
     */
    public static CharSequence strip(CharSequence text) {
        return StringsKt.trim(text);
    }
}
