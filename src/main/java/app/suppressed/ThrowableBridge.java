package app.suppressed;

import O7.m_2;
import O7.s_2;

import b8.o_2;

import f8.b_2;
import f8.c_2;

import java.lang.reflect.Method;
import java.util.List;

public class ThrowableBridge {
    public c_2 createStrategy() {
        return new b_2();
    }

    /**
     * Gives an empty list when getSuppressed was not found or returns null.
     */
    public List getSuppressed(Throwable exception) {
        try {
            List list;
            o_2.e(exception, "exception");
            Method method = SuppressedMethods.getSuppressedMethod;
            if (method != null) {
                Object result = method.invoke(exception, null);
                if (result != null && (list = m_2.c((Throwable[]) result)) != null) {
                    return list;
                }
            }
            return s_2.l();
        } catch (Throwable thrown) {
            // Reflection failures are rethrown as they are, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            o_2.e(cause, "cause");
            o_2.e(exception, "exception");
            Method method = SuppressedMethods.addSuppressedMethod;
            // Without an addSuppressed method this does nothing.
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
        throw (T) thrown;
    }

    private static final class SuppressedMethods {
        public static final SuppressedMethods INSTANCE = new SuppressedMethods();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            Method method;
            Method addCandidate;
            Method[] methods = Throwable.class.getMethods();
            o_2.b(methods);
            int length = methods.length;
            int i = 0;
            while (true) {
                // Reset on every pass so the later getSuppressed search starts from null.
                method = null;
                if (i >= length) {
                    // Running off the end leaves addCandidate null, so only a matching method is
                    // kept.
                    addCandidate = null;
                    break;
                }
                addCandidate = methods[i];
                if (o_2.a(addCandidate.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = addCandidate.getParameterTypes();
                    o_2.d(parameterTypes, "getParameterTypes(...)");
                    if (o_2.a(m_2.T(parameterTypes), Throwable.class)) {
                        break;
                    }
                }
                i++;
            }
            addSuppressedMethod = addCandidate;
            int length2 = methods.length;
            for (int k = 0; k < length2; k++) {
                Method getCandidate = methods[k];
                // The first method with this name is taken, and its parameters are not checked.
                if (o_2.a(getCandidate.getName(), "getSuppressed")) {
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
