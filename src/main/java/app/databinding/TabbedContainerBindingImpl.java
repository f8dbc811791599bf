/*
 * Binds a tabbed screen whose toolbar comes from an included layout, so this binding owns a child
 * ToolbarBinding and forwards rebind work to it. executeBindings clears its own flag and then runs
 * the child's bindings. hasPendingBindings reports pending work if either binding has any, and
 * invalidateAll marks both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.v2.weldavo.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class TabbedContainerBindingImpl extends TabbedContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 4 matches the mapping array. The include sits under the root at slot 0, is tagged
        // "toolbar", is built from the toolbar layout, and its binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            0, new String[] {"toolbar"}, new int[] {1}, new int[] {resources.Layouts.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(resources.ViewIds.viewPager, 2);
        sViewsWithIds.put(resources.ViewIds.tabLayout, 3);
    }

    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public TabbedContainerBindingImpl(DataBindingComponent root, View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 4, sIncludes, sViewsWithIds));
    }

    private TabbedContainerBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        // Slot 1 holds a ToolbarBinding rather than a view, because mapBindings creates bindings
        // for included layouts.
        super(root, view, 1,
            (TabLayout) bindings[3], (ToolbarBinding) bindings[1], (CustomViewPager) bindings[2]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        // Registers this binding as the toolbar's container before invalidateAll, so the toolbar's
        // rebind requests are routed through this binding.
        setContainedBinding(toolbarBinding);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs after this binding's flag is cleared, so the child's views are bound within the
        // same pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock, since the toolbar binding guards its own flags.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
