package bluetooth.scan;

/**
 * The scanner core's configuration, as AppModule provides it: no member of it is called in the
 * tree.
 */
final class Config {
    /**
     * Package-private and without state; only bluetooth.scan classes create it.
     */
    Config() {
    }
}
