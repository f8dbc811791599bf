/*
 * Binds a row layout with a button and two text views. The views are found once through the id
 * table, and no expressions are bound, so each rebind only clears the dirty flag. The constructor
 * maps the views, passes them to the base class, then marks the binding dirty and asks for a
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonBarLayoutBindingImpl extends ButtonRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 come from view ids and slot 0 is the root, so mapBindings needs 4 slots.
        sViewsWithIds.put(resources.ViewIds.labelText13, 1);
        sViewsWithIds.put(resources.ViewIds.rowValueText, 2);
        sViewsWithIds.put(resources.ViewIds.rowButton, 3);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1 before any
     * rebind can run.
     */
    private long mDirtyFlags = -1L;

    public ButtonBarLayoutBindingImpl(DataBindingComponent root, View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 4, sIncludes, sViewsWithIds));
    }

    private ButtonBarLayoutBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        // The casts must follow ButtonRowBinding's parameter order; the LinearLayout is the root
        // at slot 0.
        super(root, view, 0,
            (Button) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]
        );
        buttonRow.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
