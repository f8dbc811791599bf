/*
 * Calls Throwable.addSuppressed and getSuppressed through reflection, looking them up once when
 * the nested holder class is first used. If a method is not found, adding does nothing and getting
 * returns an empty list. Reflection failures are rethrown unchanged through sneakyThrow, even
 * checked ones.
 */
package app.suppressed;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

import java.lang.reflect.Method;
import java.util.List;

public class ThrowableBridge {
    /**
     * Each call returns a new FallbackThreadLocalRandom.
     */
    public Random createStrategy() {
        return new FallbackThreadLocalRandom();
    }

    public List getSuppressed(Throwable exception) {
        try {
            List list;
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = SuppressedMethods.getSuppressedMethod;
            if (method != null) {
                Object result = method.invoke(exception, null);
                // The reflective result is cast to Throwable[] and shown as a List.
                if (result != null && (list = ArraysKt.asList((Throwable[]) result)) != null) {
                    return list;
                }
            }
            return CollectionsKt.emptyList();
        } catch (Throwable thrown) {
            // Rethrows checked reflection errors, such as InvocationTargetException, without
            // wrapping them or declaring them.
            throw sneakyThrow(thrown);
        }
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = SuppressedMethods.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure removes the cast to T at runtime, so the original throwable propagates. The
        // return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    /**
     * The static fields are resolved when this class first initializes, which is when a bridge
     * method first reads them.
     */
    private static final class SuppressedMethods {
        public static final SuppressedMethods INSTANCE = new SuppressedMethods();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            Method method;
            Method addCandidate;
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNull(methods);
            int length = methods.length;
            int i = 0;
            while (true) {
                // Cleared on each pass so it stays null for the getSuppressed search below.
                method = null;
                if (i >= length) {
                    addCandidate = null;
                    break;
                }
                addCandidate = methods[i];
                if (Intrinsics.areEqual(addCandidate.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = addCandidate.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                    // Accepts only an addSuppressed overload whose single parameter is exactly
                    // Throwable. If none is found, addCandidate is left null.
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        break;
                    }
                }
                i++;
            }
            addSuppressedMethod = addCandidate;
            int length2 = methods.length;
            for (int k = 0; k < length2; k++) {
                Method getCandidate = methods[k];
                // Takes the first public method with this name and does not check its parameters.
                if (Intrinsics.areEqual(getCandidate.getName(), "getSuppressed")) {
                    method = getCandidate;
                    break;
                }
            }
            getSuppressedMethod = method;
        }

        private SuppressedMethods() {
        }
    }
}
