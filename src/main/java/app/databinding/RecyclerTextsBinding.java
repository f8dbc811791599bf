/*
 * Binds a layout with a ConstraintLayout root, one included toolbar layout and seven views found
 * by id, declaring no variables. The public constructor maps the tree into nine slots. The private
 * one hands them to RecyclerTextBinding, registers the toolbar as a contained binding and
 * invalidates. The binding is pending if its own flags are set or the toolbar has work left, and
 * execution and invalidation reach the toolbar after this binding's flags are updated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ViewIdTable;

public class RecyclerTextsBinding extends RecyclerTextBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The toolbar include sits under slot 0, the ConstraintLayout root, and is placed in slot
        // 1, which the constructor reads as the ToolbarBinding.
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {DrawableIds.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIdTable.guideline7, 2);
        sViewsWithIds.put(ViewIdTable.guideline5, 3);
        sViewsWithIds.put(ViewIdTable.guideline9, 4);
        sViewsWithIds.put(ViewIdTable.textView28, 5);
        sViewsWithIds.put(ViewIdTable.textView17, 6);
        sViewsWithIds.put(ViewIdTable.textView16, 7);
        sViewsWithIds.put(ViewIdTable.recyclerView, 8);
    }

    private final ConstraintLayout constraintLayout;
    private long mDirtyFlags = -1L;

    public RecyclerTextsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value reads as pending. The toolbar is invalidated before requestRebind,
            // so both are marked by the time the rebind is scheduled.
            mDirtyFlags = 2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    private RecyclerTextsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are reordered: guideline1 gets slot 3 (id guideline5) and guideline2 gets slot 2
        // (id guideline7), so a field's number does not match its view id.
        super(bindingComponent, view, 1,
                (Guideline) bindings[3],
                (Guideline) bindings[2],
                (Guideline) bindings[4],
                (RecyclerView) bindings[8],
                (ToolbarBinding) bindings[1],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[5]);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setContainedBinding(toolbar);
        setRootTag(view);
        invalidateAll();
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
