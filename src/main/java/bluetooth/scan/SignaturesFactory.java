/*
 * Provider for SignatureUtils. Each get() ends in the static AppModule.provideSignatures(), which
 * builds a new SignatureUtils on every call.
 */
package bluetooth.scan;

public final class SignaturesFactory implements M7.a_2 {
    private final AppModule module;

    public SignaturesFactory(AppModule module) {
        this.module = module;
    }

    public static SignaturesFactory create(AppModule module) {
        return new SignaturesFactory(module);
    }

    public static SignatureUtils checkedSignatures(AppModule module) {
        // The result of s7.b_2.b is cast back to SignatureUtils before it is returned.
        return (SignatureUtils) s7.b_2.b(AppModule.provideSignatures(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SignatureUtils provideSignatures(AppModule module) {
        return checkedSignatures(module);
    }

    @Override
    public final SignatureUtils get() {
        return provideSignatures(this.module);
    }
}
