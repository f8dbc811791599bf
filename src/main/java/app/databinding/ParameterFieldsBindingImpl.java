/*
 * Binds a layout with two ParameterField views and no variables. viewIdMap places the two views in
 * slots 1 and 2, mapBindings fills a three-slot array, and the constructor passes both views to
 * the base class and keeps the ConstraintLayout root from slot 0. A single dirty flag, set by
 * invalidateAll and cleared by executeBindings, is all the state the binding tracks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.v2.controllersetting.ftech.ParameterField;

public class ParameterFieldsBindingImpl extends ParameterFieldsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.selberex.technicianapp.R.id.first_parameter_field, 1);
        viewIdMap.put(com.selberex.technicianapp.R.id.second_parameter_field, 2);
    }

    
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ParameterFieldsBindingImpl(DataBindingComponent bindingComponentInterface, View root) {
        // 3 slots: the root plus the two mapped fields.
        this(bindingComponentInterface, root, ViewDataBinding.mapBindings(bindingComponentInterface, root, 3,
                includedLayouts, viewIdMap)
        );
    }

    
    private ParameterFieldsBindingImpl(DataBindingComponent bindingComponentInterface, View root, Object[] objects) {
        // Slot 1 fills the first field and slot 2 the second, so the field names follow the
        // slot numbers.
        super(bindingComponentInterface, root, 0, (ParameterField) objects[1],
                (ParameterField) objects[2]
        );
        this.rootLayout = (ConstraintLayout) objects[0];
        // Clears the root's binding tag; setRootTag then records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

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
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until the next executeBindings.
            mDirtyFlags = 1L;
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
        // Nothing is observed, so no change requests a rebind.
        return false;
    }

}
