/*
 * Builds providers from one AppModule and injects them into a BaseScanner. A module must be set on
 * the builder before build(), or build() throws IllegalStateException. The constructor wraps each
 * factory with s7.a_2.a. injectMembers then calls get() on five of the providers and writes the
 * results into the scanner through FieldInjector.
 */
package bluetooth.scan;

public final class ScsComponent implements MembersInjector {
    private M7.a_2 assetReaderProvider;
    private M7.a_2 configProvider;
    private M7.a_2 contextHolderProvider;
    private M7.a_2 executorsProvider;
    private M7.a_2 signaturesProvider;
    private M7.a_2 trackerProvider;

    public static final class ComponentBuilder {
        private AppModule module;

        private ComponentBuilder() {

        }

        public final ComponentBuilder setModule(AppModule module) {
            // The module passes through s7.b_2.a before it is stored, and the builder is returned
            // for chaining.
            this.module = (AppModule) s7.b_2.a(module);
            return this;
        }

        public final MembersInjector build() {
            // If setModule was never called, build() fails here before any provider is created.
            if (this.module != null) {
                return new ScsComponent(this);
            }
            // The message names the module class by its canonical name.
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
    }

    private ScsComponent(ComponentBuilder componentBuilder) {
        // Every factory receives the same module, so the ContextHolder wraps the context given to
        // that AppModule.
        this.assetReaderProvider = s7.a_2.a(AssetReaderFactory.create(componentBuilder.module));
        this.signaturesProvider = s7.a_2.a(SignaturesFactory.create(componentBuilder.module));
        this.trackerProvider = s7.a_2.a(TrackerFactory.create(componentBuilder.module));
        this.contextHolderProvider = s7.a_2.a(ContextHolderFactory.create(componentBuilder.module));
        this.executorsProvider = s7.a_2.a(ExecutorsFactory.create(componentBuilder.module));
        this.configProvider = s7.a_2.a(ConfigFactory.create(componentBuilder.module));
    }

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    @Override
    public final void injectMembers(final BaseScanner baseScanner) {
        // Each value comes from a provider built in the constructor and is written into the
        // scanner's matching field.
        FieldInjector.setAssetReader(baseScanner, this.assetReaderProvider.get());
        FieldInjector.setSignatures(baseScanner, this.signaturesProvider.get());
        FieldInjector.setTracker(baseScanner, this.trackerProvider.get());
        FieldInjector.setContextHolder(baseScanner, this.contextHolderProvider.get());
        FieldInjector.setExecutorHolder(baseScanner, this.executorsProvider.get());
    }
}
