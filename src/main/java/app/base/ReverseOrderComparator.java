package app.base;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

final class ReverseOrderComparator implements Comparator {
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    private ReverseOrderComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareReverse((Comparable) o1, (Comparable) o2);
    }

    /* Parameters: a — left operand in the reversed comparison; must not be null
/*             b — right operand in the reversed comparison; must not be null
/* Returns: negative integer if a > b, zero if equal, positive if a < b
/* Behavior: delegates to b.compareTo a. */
    public int compareReverse(Comparable a, Comparable b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // Swapping operands reverses order without negating, so a compareTo result of
        // Integer.MIN_VALUE cannot overflow.
        return b.compareTo(a);
    }

    /* Returns: the shared natural-order comparator. */
    @Override
    public final Comparator reversed() {
        // Reversing yields the natural-order singleton, so the two instances form a closed pair.
        return NaturalOrderComparator.INSTANCE;
    }
}
