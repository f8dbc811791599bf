/*
 * Builds, once at class load, the shared X0_2 that getLifecycleOwnerLocal returns. It looks up the
 * static getLocalLifecycleOwner getter on the Compose UI platform class. It keeps the getter's
 * result only when the method carries no a_2 annotation and the value is an X0_2. Otherwise, or
 * when the lookup throws, it substitutes a local built by K_2.j around missingLifecycleOwner.
 */
package app.lifecycle;

import M.K_2;
import M.X0_2;

import N7.a_2;
import N7.s_2;
import N7.t_2;

import androidx.lifecycle.r_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public abstract class LifecycleOwnerLocal {

    private static final X0_2 lifecycleOwnerLocal;

    // Uses Compose's LocalLifecycleOwner when it is available and not marked with a_2;
    // otherwise falls back to a local that fails when no owner is provided.
    static {
        Object result;
        try {
            // Any failure from here through the invoke, such as a missing class or method, is
            // caught below as a Throwable.
            ClassLoader classLoader = r_2.class.getClassLoader();
            Method m = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                    .getMethod("getLocalLifecycleOwner", new Class[0]);
            boolean marked = false;
            for (Annotation annotation : m.getAnnotations()) {
                if (annotation instanceof a_2) {
                    marked = true;
                    break;
                }
            }
            X0_2 found = null;
            if (!marked) {
                // invoke with a null receiver works because the looked-up getter is static.
                Object value = m.invoke(null);
                if (value instanceof X0_2) {
                    found = (X0_2) value;
                }
            }
            result = s_2.a(found);
        } catch (Throwable e) {
            result = s_2.a(t_2.a(e));
        }

        X0_2 local = (X0_2) (s_2.c(result) ? null : result);
        // missingLifecycleOwner never returns normally, so the fallback only ever throws when
        // asked for an owner.
        lifecycleOwnerLocal = local == null ? K_2.j(LifecycleOwnerLocal::missingLifecycleOwner) : local;
    }

    private static final r_2 missingLifecycleOwner() {
        throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    }

    public static final X0_2 getLifecycleOwnerLocal() {
        return lifecycleOwnerLocal;
    }
}
