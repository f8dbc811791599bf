package util.collect;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands out the values of LinkedNodes made without one: each call gives the next id, never the same
 * twice in a process.
 */
final class IdSource {
    private static final IdSource INSTANCE = new IdSource();

    private final AtomicLong lastId = new AtomicLong();

    static IdSource instance() {
        return INSTANCE;
    }

    /**
     * The counter starts at 0, so the first id handed out is 1.
     */
    long nextId() {
        return lastId.incrementAndGet();
    }
}
