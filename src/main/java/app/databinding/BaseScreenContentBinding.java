/*
 * Binds the base screen's content layout, which has one id-mapped view and no variables. A dirty
 * flag starts at -1, which counts as pending; invalidateAll sets it and executeBindings clears it,
 * with nothing else to write to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

/**
 * Binding of the base screen's content part, included by BaseScreenBinding: the root at slot 0
 * and the content view at slot 1.
 */
public class BaseScreenContentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.contentView, 1);
    }

    public final View contentView;
    private long mDirtyFlags = -1L;

    public BaseScreenContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No include table is passed because this layout nests no other layout, so the mapped
        // array has only the root and contentView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private BaseScreenContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentView = (View) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // This reports pending only while the flag is nonzero. After executeBindings clears
            // it, the method returns false until the next invalidateAll.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
}
