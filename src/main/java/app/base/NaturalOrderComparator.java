package app.base;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

/**
 * Raw-typed singleton; arguments are cast to Comparable, so a non-Comparable one throws
 * ClassCastException before the null checks.
 */
final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    private NaturalOrderComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareNatural((Comparable) o1, (Comparable) o2);
    }

    /* Parameters: a — left operand in the natural ascending comparison; must not be null
/*             b — right operand in the natural ascending comparison; must not be null
/* Returns: negative integer if a < b, zero if equal, positive if a > b
/* Behavior: delegates directly to a.compareTo b; sign is not
/*           normalized. */
    public int compareNatural(Comparable a, Comparable b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }

    /* Returns: the shared reverse-order comparator. */
    @Override
    public final Comparator reversed() {
        // Returns the shared singleton rather than a new wrapper, so reversing twice gives back
        // this INSTANCE.
        return ReverseOrderComparator.INSTANCE;
    }
}
