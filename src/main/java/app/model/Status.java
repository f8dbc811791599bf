package app.model;

public enum Status {
    COMPLETED, ACTIVE, INACTIVE;

    /**
     * Built from values(), so it follows declaration order.
     */
    private static final U7.a_2 entries = U7.b_2.a(values());
}
