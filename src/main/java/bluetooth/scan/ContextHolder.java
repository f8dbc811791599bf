/*
 * Holds a Context only through a weak reference, so this holder alone does not keep the context
 * reachable.
 */
package bluetooth.scan;

import android.content.Context;

import java.lang.ref.WeakReference;

final class ContextHolder {
    private final WeakReference<Context> contextRef;

    ContextHolder(final Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }
}
