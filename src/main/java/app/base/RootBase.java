package app.base;

/**
 * Start of the chain RootBase, MidLevelBase, LowLevelBase, TopLevelBase; it adds no members.
 */
class RootBase {
    /**
     * MidLevelBase and the rest of the chain build on this no-argument constructor.
     */
    RootBase() {
    }
}
