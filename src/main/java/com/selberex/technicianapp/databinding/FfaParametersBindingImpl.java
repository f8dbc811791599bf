/*
 * Builds the binding for the FFA parameter panel. It collects 34 views from the inflated layout,
 * passes 33 of them to the FfaParametersBinding superclass, and keeps the root LinearLayout
 * itself. With no expressions or variables to evaluate, the dirty-flag methods only track whether
 * the single pending pass has run. Construction marks the binding dirty and requests a rebind, and
 * executeBindings later clears the flag.
 */
package com.selberex.technicianapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

/**
 * Binds the ffa_parameters layout (the FFA parameter panel that the FFA settings form includes).
 * Each parameter row has a key, a label and a value view (a switch for L0 and L3); nothing is bound.
 */
public class FfaParametersBindingImpl extends FfaParametersBinding {
    /**
     * There are no included layouts, so mapBindings resolves views by id only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root view,
        // and the slot numbers must match the argument order passed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.df3_value, 1);
        sViewsWithIds.put(R.id.df4_value, 2);
        sViewsWithIds.put(R.id.dni_value, 3);
        sViewsWithIds.put(R.id.dno_value, 4);
        sViewsWithIds.put(R.id.dot_value, 5);
        sViewsWithIds.put(R.id.l1_value, 6);
        sViewsWithIds.put(R.id.l2_value, 7);
        sViewsWithIds.put(R.id.nni_value, 8);
        sViewsWithIds.put(R.id.nno_value, 9);
        // These two slots are cast to SwitchCompat and every other slot to AppCompatTextView. If
        // the layout puts a different view type under one of these ids, the constructor's cast
        // throws ClassCastException.
        sViewsWithIds.put(R.id.l0_switch, 10);
        sViewsWithIds.put(R.id.l3_switch, 11);
        // From here on, slots 12 to 33 hold the key and label views in pairs, one pair per
        // parameter.
        sViewsWithIds.put(R.id.txtDF3Key, 12);
        sViewsWithIds.put(R.id.df3_label, 13);
        sViewsWithIds.put(R.id.txtDF4Key, 14);
        sViewsWithIds.put(R.id.df4_label, 15);
        sViewsWithIds.put(R.id.txtDNIKey, 16);
        sViewsWithIds.put(R.id.dni_label, 17);
        sViewsWithIds.put(R.id.txtDNOKey, 18);
        sViewsWithIds.put(R.id.dno_label, 19);
        sViewsWithIds.put(R.id.txtDOTKey, 20);
        sViewsWithIds.put(R.id.dot_label, 21);
        sViewsWithIds.put(R.id.txtL0Key, 22);
        sViewsWithIds.put(R.id.l0_label, 23);
        sViewsWithIds.put(R.id.txtL1Key, 24);
        sViewsWithIds.put(R.id.l1_label, 25);
        sViewsWithIds.put(R.id.txtL2Key, 26);
        sViewsWithIds.put(R.id.l2_label, 27);
        sViewsWithIds.put(R.id.txtL3Key, 28);
        sViewsWithIds.put(R.id.l3_label, 29);
        sViewsWithIds.put(R.id.txtNNIKey, 30);
        sViewsWithIds.put(R.id.nni_label, 31);
        sViewsWithIds.put(R.id.txtNNOKey, 32);
        sViewsWithIds.put(R.id.nno_label, 33);
    }
    /**
     * Starts with every bit set, so the binding reads as pending even before the constructor calls
     * invalidateAll; after that, only bit 0 is ever set.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FfaParametersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 34 is the root in slot 0 plus the 33 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private FfaParametersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; because nothing is observed, onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker; setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and asks the framework for a first binding pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so a pass only clears the flag. Each access to the
            // flag synchronizes on this, so hasPendingBindings never reads a half-written long.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called only after the lock is released.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted; any id, for example BR.viewModel (14), returns false so the
        // caller knows it was not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a change callback never triggers a rebind.
        return false;
    }
}
