/*
 * Binds a layout with a ConstraintLayout root, a ListView and two guidelines to its base class,
 * with no variables, includes or observed fields. mapBindings fills a four-slot array, and the
 * private constructor casts slots 1 to 3 for the base constructor and keeps slot 0 itself. The
 * dirty flag keeps hasPendingBindings true until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIdTable;

public class ListBinding extends com.selberex.technicianapp.databinding.DialogDeviceListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIdTable.guidelineEnd, 1);
        sViewsWithIds.put(ViewIdTable.guidelineStart, 2);
        sViewsWithIds.put(ViewIdTable.itemList, 3);
    }
    /**
     * Nonzero until the first pass; each method that reads or writes it locks on this.
     */
    private long mOldDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three ID-mapped views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the list, slot 1 is the end guideline and slot 2 is the start guideline. This
        // matches the base class parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // The root has no ID entry, so it comes from slot 0, and its tag is cleared once mapped.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts no variable, so any ID returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so the pass only marks the binding clean.
            mOldDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mOldDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value reads as pending; requestRebind schedules the pass that resets
                // it.
                mOldDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
