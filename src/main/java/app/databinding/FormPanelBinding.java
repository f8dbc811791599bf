/*
 * Binds a layout with no variables and no includes: a ConstraintLayout root plus thirteen views
 * found by ID, which it hands to EditFormBinding's constructor. The public constructor has
 * mapBindings fill a 14-slot array from the view tree, and the private one casts the slots and
 * tags the root. A dirty-flag field under the instance lock tells hasPendingBindings whether a
 * pass is due. invalidateAll sets it and schedules a rebind, and executeBindings only clears it
 * because nothing is bound by expression.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIdTable;

public class FormPanelBinding extends EditFormBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        // Slots 1 through 13 come from view IDs, and slot 0 is left for the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIdTable.guidelineEnd, 1);
        sViewsWithIds.put(ViewIdTable.guidelineStart, 2);
        sViewsWithIds.put(ViewIdTable.guidelineTop, 3);
        sViewsWithIds.put(ViewIdTable.guidelineBottom, 4);
        sViewsWithIds.put(ViewIdTable.timestampLabel, 5);
        sViewsWithIds.put(ViewIdTable.requestEdit, 6);
        sViewsWithIds.put(ViewIdTable.relevantCheck, 7);
        sViewsWithIds.put(ViewIdTable.entryIdLabel, 8);
        sViewsWithIds.put(ViewIdTable.entryVersionLabel, 9);
        sViewsWithIds.put(ViewIdTable.entryCaptionLabel, 10);
        sViewsWithIds.put(ViewIdTable.entryDetailLabel, 11);
        sViewsWithIds.put(ViewIdTable.clearButton, 12);
        sViewsWithIds.put(ViewIdTable.postButton, 13);
    }
    /**
     * Nonzero at first, so a pending pass is reported until the constructor's invalidateAll sets
     * it. Only zero versus nonzero is ever tested.
     */
    private long mOldDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FormPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one slot for the root plus the thirteen ID entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FormPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 since nothing is observed. EditFormBinding sets the argument
        // order: slots 12 and 13 (clearButton, postButton) go in as the two buttons, slot 7 as the
        // check box and slot 6 as the edit text.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // The root has no ID entry and comes from slot 0. Clearing its tag removes the marker
        // mapBindings used to find it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a pass only marks the binding clean.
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
                // Any nonzero marker works here; requestRebind then schedules executeBindings,
                // which clears it.
                mOldDirtyFlags = 0x1L;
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
