package support;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An int that is read and compared-and-set atomically.
 */
public final class AtomicIntBox extends AtomicInteger {
    /**
     * Behaves exactly as AtomicInteger; every read and update is the inherited atomic one.
     */
    public AtomicIntBox(int initialValue) {
        super(initialValue);
    }
}
