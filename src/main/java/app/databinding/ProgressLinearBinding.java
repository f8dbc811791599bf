/*
 * Binds a layout whose root is a LinearLayoutCompat holding a ContentLoadingProgressBar and a text
 * label, and which declares no variables or includes. The public constructor maps the view tree
 * into three slots, and the private one hands slots 1 and 2 to ProgressTextBinding. The dirty
 * flags only record whether a pass is still owed: executeBindings clears them, and invalidateAll
 * sets them and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import app.res.ViewIdTable;

public class ProgressLinearBinding extends ProgressTextBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, which has no entry
     * here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIdTable.contentLoadingProgressBar, 1);
        sViewsWithIds.put(ViewIdTable.progressLabel, 2);
    }

    private final LinearLayoutCompat linearLayout;
    /**
     * Starts all-ones, so the binding is pending until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    public ProgressLinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the next executeBindings
            // clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * The layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ProgressLinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count is 0, and slots 1 and 2 become progressBar and label in that
        // order.
        super(bindingComponent, view, 0,
                (ContentLoadingProgressBar) bindings[1],
                (AppCompatTextView) bindings[2]);
        this.linearLayout = (LinearLayoutCompat) bindings[0];
        this.linearLayout.setTag(null);
        // Stores this binding as the root view's tag, so the binding can be looked up again from
        // the view.
        setRootTag(view);
        invalidateAll();
    }
}
