package bluetooth.scan;

/**
 * The scanner core's settings reader, as AppModule provides it: no member of it is called in the
 * tree.
 */
final class AssetReader {
    /**
     * Package-private, so only classes in bluetooth.scan can create one.
     */
    AssetReader() {
    }
}
