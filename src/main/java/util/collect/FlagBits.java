package util.collect;

/**
 * The flag word of a FlaggedObject, kept as a plain int.
 */
final class FlagBits {
    private FlagBits() {
    }

    /**
     * Returns bits unchanged, with no masking or range check.
     */
    static int of(int bits) {
        return bits;
    }
}
