/*
 * Provider the component uses to obtain an AssetReader. Each get() goes through provideAssetReader
 * and then checkedAssetReader, which takes a new instance from the static
 * AppModule.provideAssetReader().
 */
package bluetooth.scan;

public final class AssetReaderFactory implements M7.a_2 {
    private final AppModule module;

    public AssetReaderFactory(AppModule module) {
        this.module = module;
    }

    public static AssetReaderFactory create(AppModule module) {
        return new AssetReaderFactory(module);
    }

    public static AssetReader checkedAssetReader(AppModule module) {
        // The value from AppModule passes through s7.b_2.b along with a message about null, and
        // the result is cast back to AssetReader.
        return (AssetReader) s7.b_2.b(AppModule.provideAssetReader(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AssetReader provideAssetReader(AppModule module) {
        return checkedAssetReader(module);
    }

    @Override
    public final AssetReader get() {
        return provideAssetReader(this.module);
    }
}
