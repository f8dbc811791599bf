/*
 * Binds the change-FDE-setting screen by filling a 30-slot view array and driving two included
 * child bindings, a toolbar and an FDE parameter layout. A static table gives each layout position
 * its slot. The public constructor lets mapBindings fill the array, and the private one hands the
 * slots to the superclass and registers both children. Rebinding runs through one dirty-flag word
 * guarded by this object's lock: invalidateAll and the child change callbacks set bits,
 * hasPendingBindings reads them, and executeBindings clears them and forwards to both children.
 */
package com.selberex.technicianapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

public class ActivityChangeFdeSettingBindingImpl extends ActivityChangeFdeSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 30 covers slots 0 to 29: 0 is the root LinearLayoutCompat, 1 the inner
        // ConstraintLayout, 2 and 3 the two includes, and 4 to 29 the views found by ID below.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The toolbar include hangs directly under the root view (slot 0), and its binding lands
        // in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        // The FDE parameter include hangs under the ConstraintLayout in slot 1, and its binding
        // lands in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"fde_parameter"},
            new int[] {3},
            new int[] {R.layout.fde_parameter});
        // Untagged views are located by resource ID, and each entry names the slot mapBindings
        // writes the view into, so these numbers must agree with the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineStart, 4);
        sViewsWithIds.put(R.id.guidelineEnd, 5);
        sViewsWithIds.put(R.id.guidelineFFAEnd, 6);
        sViewsWithIds.put(R.id.guidelineTop, 7);
        sViewsWithIds.put(R.id.guidelineBottom, 8);
        sViewsWithIds.put(R.id.txtChangeParameterLabel, 9);
        sViewsWithIds.put(R.id.txtCoolerSNLabel, 10);
        sViewsWithIds.put(R.id.txtCoolerSNValue, 11);
        sViewsWithIds.put(R.id.txtTechnicalIDLabel, 12);
        sViewsWithIds.put(R.id.txtTechnicalIDValue, 13);
        sViewsWithIds.put(R.id.txtDeviceSerialLabel, 14);
        sViewsWithIds.put(R.id.txtDeviceSerialValue, 15);
        sViewsWithIds.put(R.id.txtMacAddressLabel, 16);
        sViewsWithIds.put(R.id.txtMacAddressValue, 17);
        sViewsWithIds.put(R.id.txtSmartDeviceTypeLabel, 18);
        sViewsWithIds.put(R.id.txtSmartDeviceType, 19);
        sViewsWithIds.put(R.id.txtFWVersionLabel, 20);
        sViewsWithIds.put(R.id.txtFWVersion, 21);
        sViewsWithIds.put(R.id.txtCommStatusLabel, 22);
        sViewsWithIds.put(R.id.txtCommStatus, 23);
        sViewsWithIds.put(R.id.txtDeviceStatusLabel, 24);
        sViewsWithIds.put(R.id.txtDeviceStatus, 25);
        sViewsWithIds.put(R.id.progressBar, 26);
        sViewsWithIds.put(R.id.txtCurrentStatus, 27);
        sViewsWithIds.put(R.id.communicationStatusGroup, 28);
        sViewsWithIds.put(R.id.fdeParameterGroup, 29);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityChangeFdeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the filled array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityChangeFdeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per child binding, and matches the ids
        // 0 and 1 handled in onFieldChange. Each cast must fit what sits in its slot, e.g. slot 26
        // is the ProgressBar and slots 2 and 3 are the child bindings.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (FdeParameterBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[26]
            , (ToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Removes the marker tag that mapBindings read to put this view in its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering the children routes any rebind they request through this binding.
        setContainedBinding(this.parameterGroup);
        setContainedBinding(this.toolbarLayout);
        // Tags the root so a later bind on the same view finds this instance.
        setRootTag(root);
        // Runs last because it touches both children, which the superclass constructor has already
        // assigned. It also schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every bit is replaced by flag 2 (0x4) alone, and all access to mDirtyFlags synchronizes
        // on this object.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbarLayout.invalidateAll();
        parameterGroup.invalidateAll();
        // Only schedules executeBindings and does not run it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the own flags are read under the lock; the child checks run after it is released.
        // Any nonzero bit or any child with pending work yields true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (parameterGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored: every id and value is accepted and reported as handled.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both children receive the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        parameterGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar child and 1 the parameter child, the two fields counted in
        // the constructor. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeParameterGroup((FdeParameterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(ToolbarBinding ToolbarLayout, int fieldId) {
        // Field id 0 means the whole child changed. Only then is bit 0 (0x1) set and true returned
        // so that a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParameterGroup(FdeParameterBinding ParameterGroup, int fieldId) {
        // Same rule as the toolbar, but it sets bit 1 (0x2).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives during execution
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // This class evaluates no expressions itself; the toolbar executes first, then the
        // parameter group.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(parameterGroup);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): parameterGroup
        flag 2 (0x4L): null
    flag mapping end*/
}
