/*
 * A concrete binding for the fde_parameter layout that locates its views and has no data
 * expressions to run. A static table gives each view id a slot from 1 to 43. mapBindings fills a
 * 44-entry array from it, with slot 0 holding the root ConstraintLayout, and the constructor casts
 * the slots into the parent's argument order. Because nothing is bound, the dirty flag only marks
 * whether a rebind pass is pending, and executeBindings just clears it.
 */
package com.selberex.technicianapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

public class FdeParameterBindingImpl extends FdeParameterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the array mapBindings returns. Each must be unique and
        // below the 44 passed to mapBindings, and slot 0 stays free for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineStart, 1);
        sViewsWithIds.put(R.id.guidelineEnd, 2);
        sViewsWithIds.put(R.id.guidelineTop, 3);
        sViewsWithIds.put(R.id.txtCINKey, 4);
        sViewsWithIds.put(R.id.txtCinLabel, 5);
        sViewsWithIds.put(R.id.btnCivDecrease, 6);
        sViewsWithIds.put(R.id.btnCivIncrease, 7);
        sViewsWithIds.put(R.id.txtCivValue, 8);
        sViewsWithIds.put(R.id.txtCONKey, 9);
        sViewsWithIds.put(R.id.txtConLabel, 10);
        sViewsWithIds.put(R.id.btnCovDecrease, 11);
        sViewsWithIds.put(R.id.btnCovIncrease, 12);
        sViewsWithIds.put(R.id.txtCovValue, 13);
        sViewsWithIds.put(R.id.txtOSTKey, 14);
        sViewsWithIds.put(R.id.txtOffsetValueLabel, 15);
        sViewsWithIds.put(R.id.btnOffsetDecrease, 16);
        sViewsWithIds.put(R.id.btnOffsetIncrease, 17);
        sViewsWithIds.put(R.id.txtOffsetValue, 18);
        sViewsWithIds.put(R.id.txtDRCKey, 19);
        sViewsWithIds.put(R.id.txtDoorCloserLabel, 20);
        sViewsWithIds.put(R.id.btnDoorCloserDecrease, 21);
        sViewsWithIds.put(R.id.btnDoorCloserIncrease, 22);
        sViewsWithIds.put(R.id.txtDoorCloserValue, 23);
        sViewsWithIds.put(R.id.txtCIEKey, 24);
        sViewsWithIds.put(R.id.txtCiveLabel, 25);
        sViewsWithIds.put(R.id.btnCiveDecrease, 26);
        sViewsWithIds.put(R.id.btnCiveIncrease, 27);
        sViewsWithIds.put(R.id.txtCiveValue, 28);
        sViewsWithIds.put(R.id.txtCOEKey, 29);
        sViewsWithIds.put(R.id.txtCoveLabel, 30);
        sViewsWithIds.put(R.id.btnCoveDecrease, 31);
        sViewsWithIds.put(R.id.btnCoveIncrease, 32);
        sViewsWithIds.put(R.id.txtCoveValue, 33);
        sViewsWithIds.put(R.id.txtDSTKey, 34);
        sViewsWithIds.put(R.id.txtDefrostStartTimeLabel, 35);
        sViewsWithIds.put(R.id.btnDefrostStartTimeDecrease, 36);
        sViewsWithIds.put(R.id.btnDefrostStartTimeIncrease, 37);
        sViewsWithIds.put(R.id.txtDefrostStartTimeValue, 38);
        sViewsWithIds.put(R.id.txtDETKey, 39);
        sViewsWithIds.put(R.id.txtDefrostEndTimeLabel, 40);
        sViewsWithIds.put(R.id.btnDefrostEndTimeDecrease, 41);
        sViewsWithIds.put(R.id.btnDefrostEndTimeIncrease, 42);
        sViewsWithIds.put(R.id.txtDefrostEndTimeValue, 43);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FdeParameterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is one more than the highest slot in sViewsWithIds, which leaves room for slot 0, the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FdeParameterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in the parent's parameter order, not slot order. For example, slot 6
        // (btnCivDecrease) comes first, and guidelineEnd, slot 2, is passed before guidelineStart,
        // slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[41]
            , (android.widget.Button) bindings[42]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
        );
        // The root view is kept only in this class, not in the parent. Its tag is cleared like
        // those of the other mapped views before setRootTag links the root and the binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices because there are no variables; any nonzero value makes
            // hasPendingBindings report a pending pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so nothing is stored and true is returned for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock marks the pass done; there are no views to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so there are no observed fields to
        // report.
        return false;
    }
}
