/*
 * Stateless type with only a package-private constructor. AppModule builds a new one on each
 * request.
 */
package bluetooth.scan;

final class Tracker {
    Tracker() {
    }
}
