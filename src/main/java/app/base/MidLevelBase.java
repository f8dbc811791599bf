/*
 * Package-private subclass of RootBase with an empty public no-argument constructor.
 */
package app.base;

class MidLevelBase extends RootBase {
    public MidLevelBase() {
    }
}
