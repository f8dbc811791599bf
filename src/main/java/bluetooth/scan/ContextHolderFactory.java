/*
 * Provider for ContextHolder. Unlike the other factories, it calls an instance method on its
 * module, so each holder wraps the Context that was passed to that AppModule.
 */
package bluetooth.scan;

public final class ContextHolderFactory implements M7.a_2 {
    private final AppModule module;

    public ContextHolderFactory(AppModule module) {
        this.module = module;
    }

    public static ContextHolderFactory create(AppModule module) {
        return new ContextHolderFactory(module);
    }

    public static ContextHolder checkedContextHolder(AppModule module) {
        // Each call builds a new holder with a new weak reference to the same context.
        return (ContextHolder) s7.b_2.b(module.provideContextHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ContextHolder provideContextHolder(AppModule module) {
        return checkedContextHolder(module);
    }

    @Override
    public final ContextHolder get() {
        return provideContextHolder(this.module);
    }
}
