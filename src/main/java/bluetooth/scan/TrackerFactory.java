/*
 * Provider for Tracker objects. Each get() ends in the static AppModule.provideTracker(), so a new
 * Tracker comes back every time.
 */
package bluetooth.scan;

public final class TrackerFactory implements M7.a_2 {
    private final AppModule module;

    public TrackerFactory(AppModule module) {
        this.module = module;
    }

    public static TrackerFactory create(AppModule module) {
        return new TrackerFactory(module);
    }

    public static Tracker checkedTracker(AppModule module) {
        // The result of s7.b_2.b is cast back to Tracker.
        return (Tracker) s7.b_2.b(AppModule.provideTracker(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Tracker provideTracker(AppModule module) {
        return checkedTracker(module);
    }

    @Override
    public final Tracker get() {
        return provideTracker(this.module);
    }
}
