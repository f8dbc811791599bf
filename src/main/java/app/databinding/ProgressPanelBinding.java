/*
 * Binds a ConstraintLayout root with a progress bar, three guidelines and six text views to
 * ProgressPanelBaseBinding, with no variables, includes or observed fields. The public constructor
 * has mapBindings fill an 11-slot array from the view tree by ID, and the private one casts the
 * slots in the base class's parameter order. A dirty flag guarded by the instance lock tells
 * hasPendingBindings whether a pass is due. invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIdTable;

public class ProgressPanelBinding extends ProgressPanelBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The private constructor indexes these slot numbers directly, and the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIdTable.guidelineEnd, 1);
        sViewsWithIds.put(ViewIdTable.guidelineStart, 2);
        sViewsWithIds.put(ViewIdTable.guidelineTop, 3);
        sViewsWithIds.put(ViewIdTable.footerText, 4);
        sViewsWithIds.put(ViewIdTable.unitText, 5);
        sViewsWithIds.put(ViewIdTable.subtitleText, 6);
        sViewsWithIds.put(ViewIdTable.valueText, 7);
        sViewsWithIds.put(ViewIdTable.progressBar, 8);
        sViewsWithIds.put(ViewIdTable.statusText, 9);
        sViewsWithIds.put(ViewIdTable.titleText, 10);
    }
    /**
     * Nonzero until the constructor's invalidateAll; each method that reads or writes it locks on
     * this.
     */
    private long mOldDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProgressPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus ten ID entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProgressPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced through the base constructor: slot 8 (progressBar) fills progressBar, slot 10
        // (titleText) fills titleText, slot 6 (subtitleText) fills subtitleText, and slot 4
        // (footerText) fills footerText. Slot 2 goes in as the start guideline and slot 1 as the
        // end guideline.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // The root has no ID entry, so it is taken from slot 0 and its tag cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound by expression, so only the flag is reset.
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
                // Marks the binding pending; requestRebind schedules executeBindings to clear it.
                mOldDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
