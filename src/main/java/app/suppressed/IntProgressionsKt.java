/*
 * Computes the last value a stepped integer progression actually reaches, using a modulo that
 * never returns a negative value.
 */
package app.suppressed;

public abstract class IntProgressionsKt {
    private static final int differenceModulo(int first, int second, int modulus) {
        return mod(mod(first, modulus) - mod(second, modulus), modulus);
    }

    /**
     * Example: for start 0, end 10 and step 3, mod(10,3)=1 and mod(0,3)=0, so the result is
     * 10-1=9. For 10 down to 0 with step -3, the result is 0+1=1.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        // Reached only when step is not positive, so this condition is true only for a step of
        // zero.
        if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        }
        if (start > end) {
            return end + differenceModulo(start, end, -step);
        }
        return end;
    }

    /**
     * Turns Java's signed remainder into a value from 0 to modulus-1. For example, -7 % 3 is -1,
     * which becomes 2.
     */
    private static final int mod(int value, int modulus) {
        int remainder = value % modulus;
        return remainder >= 0 ? remainder : remainder + modulus;
    }
}
