/*
 * Three states carried by StatusMessage; entries caches values() once.
 */
package app.model;

public enum Status {
    COMPLETED, ACTIVE, INACTIVE;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
