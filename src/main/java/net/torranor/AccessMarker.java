package net.torranor;

/**
 * Marks the package-private ConnectionOptions constructor; Builder passes null and nothing reads it.
 */
final class AccessMarker {
    /**
     * Private, so no instance can exist and only null can be passed.
     */
    private AccessMarker() {
    }
}
