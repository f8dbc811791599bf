/*
 * Package-private class adding only an empty public constructor over MidLevelBase.
 */
package app.base;

class LowLevelBase extends MidLevelBase {
    public LowLevelBase() {
    }
}
