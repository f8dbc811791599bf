/*
 * Provider for Config objects, built the same way as the other static-backed factories. Each get()
 * ends in AppModule.provideConfig(), so every call returns a new Config.
 */
package bluetooth.scan;

public final class ConfigFactory implements M7.a_2 {
    private final AppModule module;

    public ConfigFactory(AppModule module) {
        this.module = module;
    }

    public static ConfigFactory create(AppModule module) {
        return new ConfigFactory(module);
    }

    public static Config checkedConfig(AppModule module) {
        // The result of s7.b_2.b is cast back to Config before it is returned.
        return (Config) s7.b_2.b(AppModule.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Config provideConfig(AppModule module) {
        return checkedConfig(module);
    }

    @Override
    public final Config get() {
        return provideConfig(this.module);
    }
}
