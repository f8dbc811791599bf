/*
 * Builds the details screen binding. mapBindings walks the inflated view tree into a 36-slot
 * array, and each slot is then cast into the base class constructor. The root ConstraintLayout
 * sits in slot 0, and every other view is found by its id through the static table. The screen has
 * no bound expressions or variables, so the dirty flag only records whether a rebind is pending,
 * and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DetailsScreenBindingImpl extends DetailsScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Stays null because the layout includes no other layout.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots run from 1 to 35 and do not
        // follow field order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(resources.ViewIds.topGuideline, 1);
        sViewsWithIds.put(resources.ViewIds.middleGuideline, 2);
        sViewsWithIds.put(resources.ViewIds.bottomGuideline, 3);
        sViewsWithIds.put(resources.ViewIds.labelText13, 4);
        sViewsWithIds.put(resources.ViewIds.labelText14, 5);
        sViewsWithIds.put(resources.ViewIds.labelText1, 6);
        sViewsWithIds.put(resources.ViewIds.labelText2, 7);
        sViewsWithIds.put(resources.ViewIds.labelText7, 8);
        sViewsWithIds.put(resources.ViewIds.labelText8, 9);
        sViewsWithIds.put(resources.ViewIds.extraText1, 10);
        sViewsWithIds.put(resources.ViewIds.extraText2, 11);
        sViewsWithIds.put(resources.ViewIds.labelText17, 12);
        sViewsWithIds.put(resources.ViewIds.labelText18, 13);
        sViewsWithIds.put(resources.ViewIds.labelText16, 14);
        sViewsWithIds.put(resources.ViewIds.labelText5, 15);
        sViewsWithIds.put(resources.ViewIds.labelText6, 16);
        sViewsWithIds.put(resources.ViewIds.labelText11, 17);
        sViewsWithIds.put(resources.ViewIds.labelText12, 18);
        sViewsWithIds.put(resources.ViewIds.extraText5, 19);
        sViewsWithIds.put(resources.ViewIds.extraText6, 20);
        sViewsWithIds.put(resources.ViewIds.labelText21, 21);
        sViewsWithIds.put(resources.ViewIds.labelText22, 22);
        sViewsWithIds.put(resources.ViewIds.labelText15, 23);
        sViewsWithIds.put(resources.ViewIds.labelText3, 24);
        sViewsWithIds.put(resources.ViewIds.labelText4, 25);
        sViewsWithIds.put(resources.ViewIds.labelText9, 26);
        sViewsWithIds.put(resources.ViewIds.labelText10, 27);
        sViewsWithIds.put(resources.ViewIds.extraText3, 28);
        sViewsWithIds.put(resources.ViewIds.extraText4, 29);
        sViewsWithIds.put(resources.ViewIds.labelText19, 30);
        sViewsWithIds.put(resources.ViewIds.labelText20, 31);
        sViewsWithIds.put(resources.ViewIds.statusGroup, 32);
        sViewsWithIds.put(resources.ViewIds.actionGroup, 33);
        sViewsWithIds.put(resources.ViewIds.detailGroup, 34);
        sViewsWithIds.put(resources.ViewIds.submitButton, 35);
    }

    private final ConstraintLayout mRootLayout;
    /**
     * -1 sets every bit, so the binding reads as pending; the constructor's invalidateAll then
     * replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    public DetailsScreenBindingImpl(DataBindingComponent root, View view) {
        // The size 36 is one more than the highest slot in sViewsWithIds, because slot 0 holds the
        // root.
        this(root, view, ViewDataBinding.mapBindings(root, view, 36, sIncludes, sViewsWithIds));
    }

    private DetailsScreenBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        // Each cast takes the slot recorded for that view's id. For example, labelText3 is
        // registered at slot 24, so bindings[24] is passed in the labelText3 position. A slot that
        // holds a different view type than its cast throws ClassCastException here.
        super(root, view, 0,
            (AppCompatButton) bindings[35], (Group) bindings[32], (Group) bindings[34], (Group) bindings[33], (Guideline) bindings[1], (Guideline) bindings[2], (Guideline) bindings[3], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[24], (AppCompatTextView) bindings[25], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[27], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[30], (AppCompatTextView) bindings[31], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[28], (AppCompatTextView) bindings[29], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[20]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root. setRootTag then tags the root with
        // this binding so the binding can be looked up from the view.
        mRootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Locking on this guards mDirtyFlags, which invalidateAll and hasPendingBindings also
        // access under the same monitor.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // True from construction until the first executeBindings, and again after each
                // invalidateAll.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so none can be set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
