/*
 * Fills a BaseScanner's dependencies in one call. ScsComponent is its implementation.
 */
package bluetooth.scan;

interface MembersInjector {
    void injectMembers(final BaseScanner baseScanner);
}
