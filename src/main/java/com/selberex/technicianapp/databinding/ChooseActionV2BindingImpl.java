/*
 * Builds the concrete binding for choose_action_v2. At construction it walks the inflated tree
 * once, puts each view with an id and the included toolbar into a 30-slot array, and hands them to
 * the abstract parent in its parameter order. The layout has no expressions of its own, so the
 * dirty flags only record whether a rebind is pending. Invalidation, the lifecycle owner and
 * execution are forwarded to the toolbar binding. After construction, mDirtyFlags is only read or
 * written inside synchronized(this).
 */
package com.selberex.technicianapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.databinding.ToolbarBinding;

import com.selberex.technicianapp.R;

public class ChooseActionV2BindingImpl extends ChooseActionV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirty slots: 0 is the root ScrollView, 1 the ConstraintLayout, 2 the included toolbar,
        // and 3 to 29 the views mapped below. The same count is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The toolbar layout is included inside the view at slot 1, and its binding is stored at
        // slot 2; the three parallel arrays must stay the same length.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        // mapBindings places the view carrying each id in the given slot. For example,
        // R.id.btnConnect lands in slot 19, which the constructor passes as the btnConnect
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.startGuideline, 3);
        sViewsWithIds.put(R.id.endGuideline, 4);
        sViewsWithIds.put(R.id.centerGuideline, 5);
        sViewsWithIds.put(R.id.centerVerticalGuideline, 6);
        sViewsWithIds.put(R.id.appCompatTextView, 7);
        sViewsWithIds.put(R.id.txtConnectedToLabel, 8);
        sViewsWithIds.put(R.id.txtDeviceTypeLabel, 9);
        sViewsWithIds.put(R.id.txtDeviceTypeValue, 10);
        sViewsWithIds.put(R.id.txtDeviceSerialLabel, 11);
        sViewsWithIds.put(R.id.txtDeviceSerialValue, 12);
        sViewsWithIds.put(R.id.txtCoolerSerialLabel, 13);
        sViewsWithIds.put(R.id.txtCoolerSerialValue, 14);
        sViewsWithIds.put(R.id.txtCommStatusLabel, 15);
        sViewsWithIds.put(R.id.txtCommStatusValue, 16);
        sViewsWithIds.put(R.id.outletDetailsGroup, 17);
        sViewsWithIds.put(R.id.txtChooseActionLabel, 18);
        sViewsWithIds.put(R.id.btnConnect, 19);
        sViewsWithIds.put(R.id.btnAssignController, 20);
        sViewsWithIds.put(R.id.btnControllerStatus, 21);
        sViewsWithIds.put(R.id.btnErrorMessage, 22);
        sViewsWithIds.put(R.id.btnChangeControllerSetting, 23);
        sViewsWithIds.put(R.id.btnApplyDefaultSetting, 24);
        sViewsWithIds.put(R.id.btnReplaceController, 25);
        sViewsWithIds.put(R.id.btnRemoveControllerOnly, 26);
        sViewsWithIds.put(R.id.btnUpgradeFirmware, 27);
        sViewsWithIds.put(R.id.btnDisconnect, 28);
        sViewsWithIds.put(R.id.txtAppVersion, 29);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Captured from slots 0 and 1; neither the root nor this child is exposed to callers.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ChooseActionV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the private constructor, because the parent's fields are
        // final and need the views at super() time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ChooseActionV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observable slot, local field 0, which is used for the toolbar. Each cast
        // must match the slot given in sViewsWithIds; for example, slot 24 is
        // R.id.btnApplyDefaultSetting and is passed as the second view argument.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[28]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[26]
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , (androidx.appcompat.widget.AppCompatButton) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (app.databinding.ToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the marker tag that let mapBindings find this view, which leaves the tag free for
        // app code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the toolbar binding to this one, so its pending work is run from this binding's
        // executeBindings.
        setContainedBinding(this.toolbarLayout);
        // Stores this binding on the root view, so a later bind or DataBindingUtil.getBinding on
        // that view finds it.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, here and in the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which belongs to no variable; it only makes hasPendingBindings
                // true until the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so one call here also refreshes the included layout.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, so anyone waiting on this
        // binding also waits for the toolbar.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar observes LiveData with the same owner as this binding.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed slot, matching the count of 1 passed to
                // super; any other id falls through to false.
                return onChangeToolbarLayout((app.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(ToolbarBinding ToolbarLayout, int fieldId) {
        // field id 0 means any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 0 so hasPendingBindings turns true; returning true tells the
                    // framework to schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to one named property of the toolbar returns false and leaves this binding
        // untouched.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the toolbar runs, so a change raised during that run marks
            // this binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings together with this one; this layout has no
        // expressions of its own to apply.
        executeBindingsOn(toolbarLayout);
    }
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
