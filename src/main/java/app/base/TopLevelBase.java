/*
 * Public abstract class adding no members, so outside packages can extend this package-private
 * chain.
 */
package app.base;

public abstract class TopLevelBase extends LowLevelBase {
}
