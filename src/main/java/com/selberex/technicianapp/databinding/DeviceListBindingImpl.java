/*
 * Keeps six text views of device_list in step with six string properties, using one bit per
 * property in mDirtyFlags. Each setter stores its value, sets its bit, notifies observers by
 * property id and requests a rebind. executeBindings then takes and clears the flags under the
 * lock. It calls setText only on views whose own bit, or the shared bit 0x40 set by invalidateAll,
 * is set. setVariable lets generic callers set the same properties by numeric id.
 */
package com.selberex.technicianapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selberex.technicianapp.R;

public class DeviceListBindingImpl extends DeviceListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so null is passed to mapBindings.
        sIncludes = null;
        // Only the guidelines are mapped by id; mapBindings fills slots 0 to 6 without an entry
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guidelineStart, 7);
        sViewsWithIds.put(R.id.guidelineEnd, 8);
        sViewsWithIds.put(R.id.guidelineTop, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1 sets every bit, including 0x40, so the first bind writes all six texts.
     */
    private long mDirtyFlags = -1L;

    public DeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, because the properties are plain strings and onFieldChange has
        // nothing to handle. The casts must match the slots: guidelineEnd is 8, guidelineStart 7
        // and guidelineTop 9, then the six text views run from slot 6 down to slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the bound text views, which frees their tag slot after mapBindings
        // used it to place them.
        this.txtCoolerSN.setTag(null);
        this.txtCoolerSNLabel.setTag(null);
        this.txtSmartDeviceSN.setTag(null);
        this.txtSmartDeviceSNLabel.setTag(null);
        this.txtSmartDeviceType.setTag(null);
        this.txtSmartDeviceTypeLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is a bit no setter uses, and every mask in executeBindings includes it, so
                // the next bind rewrites all six views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged, for example 8 with
        // setSmartDeviceType. A non-String value throws ClassCastException at the cast, and an
        // unknown id returns false.
        if (8 == variableId) {
            setSmartDeviceType((String) variable);
        }
        else if (6 == variableId) {
            setSmartDeviceSN((String) variable);
        }
        else if (3 == variableId) {
            setCoolerSNLabel((String) variable);
        }
        else if (9 == variableId) {
            setSmartDeviceTypeLabel((String) variable);
        }
        else if (7 == variableId) {
            setSmartDeviceSNLabel((String) variable);
        }
        else if (2 == variableId) {
            setCoolerSN((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSmartDeviceType(@Nullable String SmartDeviceType) {
        // No equality check is made, so setting the same value again still marks the view dirty
        // and requests a rebind.
        this.mSmartDeviceType = SmartDeviceType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners about property id 8, then schedules a rebind; the view itself changes
        // only when executeBindings runs.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setSmartDeviceSN(@Nullable String SmartDeviceSN) {
        this.mSmartDeviceSN = SmartDeviceSN;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setCoolerSNLabel(@Nullable String CoolerSNLabel) {
        this.mCoolerSNLabel = CoolerSNLabel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSmartDeviceTypeLabel(@Nullable String SmartDeviceTypeLabel) {
        this.mSmartDeviceTypeLabel = SmartDeviceTypeLabel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setSmartDeviceSNLabel(@Nullable String SmartDeviceSNLabel) {
        this.mSmartDeviceSNLabel = SmartDeviceSNLabel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setCoolerSN(@Nullable String CoolerSN) {
        this.mCoolerSN = CoolerSN;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under one lock, so a setter that runs after this point
            // sets its bit again for the following bind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so each view gets one value per run even if a
        // setter fires during this method.
        java.lang.String smartDeviceType = mSmartDeviceType;
        java.lang.String smartDeviceSN = mSmartDeviceSN;
        java.lang.String coolerSNLabel = mCoolerSNLabel;
        java.lang.String smartDeviceTypeLabel = mSmartDeviceTypeLabel;
        java.lang.String smartDeviceSNLabel = mSmartDeviceSNLabel;
        java.lang.String coolerSN = mCoolerSN;

        // Worked example: after setCoolerSN alone, dirtyFlags is 0x20. 0x20 & 0x60 is non-zero, so
        // txtCoolerSN is set, while 0x44, 0x42, 0x50, 0x41 and 0x48 each give zero and leave the
        // other five views alone.
        if ((dirtyFlags & 0x60L) != 0) {
            // TextViewBindingAdapter.setText compares with the current text before setting it, and
            // a null value shows as empty.
            TextViewBindingAdapter.setText(this.txtCoolerSN, coolerSN);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // 0x44 is coolerSNLabel's bit 0x4 plus the invalidate bit 0x40.
            TextViewBindingAdapter.setText(this.txtCoolerSNLabel, coolerSNLabel);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.txtSmartDeviceSN, smartDeviceSN);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.txtSmartDeviceSNLabel, smartDeviceSNLabel);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.txtSmartDeviceType, smartDeviceType);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // 0x48 is smartDeviceTypeLabel's bit 0x8 plus 0x40; each mask pairs exactly one setter
            // bit with the invalidate bit.
            TextViewBindingAdapter.setText(this.txtSmartDeviceTypeLabel, smartDeviceTypeLabel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): smartDeviceType
        flag 1 (0x2L): smartDeviceSN
        flag 2 (0x4L): coolerSNLabel
        flag 3 (0x8L): smartDeviceTypeLabel
        flag 4 (0x10L): smartDeviceSNLabel
        flag 5 (0x20L): coolerSN
    flag mapping end*/
}
