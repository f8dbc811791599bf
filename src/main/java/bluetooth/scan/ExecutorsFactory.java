/*
 * Provider for ExecutorHolder. Each get() ends in AppModule.provideExecutors(), which builds a new
 * holder and therefore new executor services each time it is called.
 */
package bluetooth.scan;

public final class ExecutorsFactory implements M7.a_2 {
    private final AppModule module;

    public ExecutorsFactory(AppModule module) {
        this.module = module;
    }

    public static ExecutorsFactory create(AppModule module) {
        return new ExecutorsFactory(module);
    }

    public static ExecutorHolder checkedExecutors(AppModule module) {
        // The result of s7.b_2.b is cast back to ExecutorHolder.
        return (ExecutorHolder) s7.b_2.b(AppModule.provideExecutors(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ExecutorHolder executors(AppModule module) {
        return checkedExecutors(module);
    }

    @Override
    public final ExecutorHolder get() {
        return executors(this.module);
    }
}
