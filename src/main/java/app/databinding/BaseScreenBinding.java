/*
 * Binds the base screen layout, which declares no variables, and passes every rebind on to the
 * included content binding. Mapping fills a four-slot array from the include table and the id
 * table, and the private constructor copies the slots into the fields. A dirty-flag field records
 * whether this binding still has work. The screen counts as pending while either this binding or
 * the content binding is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

/**
 * Binding of the base screen layout: a header, the included content part and a footer. The root
 * is slot 0, the header slot 1, the content include slot 2 and the footer slot 3.
 */
public class BaseScreenBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 0 places the include under the root view, so the mapped array holds the content
        // binding, not a plain view.
        sIncludes.setIncludes(0, new String[] {"base_screen_content"}, new int[] {2},
                new int[] {R.layout.base_screen_content});
        sViewsWithIds.put(R.id.headerView, 1);
        sViewsWithIds.put(R.id.footerView, 3);
    }

    public final View headerView;
    public final BaseScreenContentBinding contentLayout;
    public final View footerView;
    private long mDirtyFlags = -1L;

    public BaseScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * The fields are set first because setContainedBinding and invalidateAll both use
     * contentLayout, and either would fail on a null reference.
     */
    private BaseScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.headerView = (View) bindings[1];
        this.contentLayout = (BaseScreenContentBinding) bindings[2];
        this.footerView = (View) bindings[3];
        ((View) bindings[0]).setTag(null);
        setContainedBinding(contentLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The content binding is rebound in the same pass, right after this flag is cleared, so
        // one executePendingBindings call on the screen also updates the content.
        executeBindingsOn(contentLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return contentLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        // Any nonzero value marks work as pending. For example, invalidateAll sets 2 and
        // hasPendingBindings returns true. After executeBindings sets 0, it returns only what the
        // content binding reports.
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        contentLayout.invalidateAll();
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
