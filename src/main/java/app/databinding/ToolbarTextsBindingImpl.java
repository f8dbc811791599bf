/*
 * Binds a screen that includes the toolbar layout and seven text views, with no variables of its
 * own. mapBindings fills nine slots, and the constructor casts slots 1 to 8 into the base fields
 * and keeps the LinearLayout root from slot 0. executeBindings, hasPendingBindings and
 * invalidateAll each act on this binding's flag and then forward to the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarTextsBindingImpl extends ToolbarTextsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // 9 equals the slot count given to mapBindings. The include under slot 0 puts the
        // toolbar's binding in slot 1, so the id table begins at 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(0, new String[]{"toolbar"},
                new int[]{1}, new int[]{com.selberex.technicianapp.R.layout.toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.selberex.technicianapp.R.id.model_text, 2);
        viewIdMap.put(com.selberex.technicianapp.R.id.company_text, 3);
        viewIdMap.put(com.selberex.technicianapp.R.id.slave_id_display, 4);
        viewIdMap.put(com.selberex.technicianapp.R.id.device_id_text, 5);
        viewIdMap.put(com.selberex.technicianapp.R.id.controller_serial_text, 6);
        viewIdMap.put(com.selberex.technicianapp.R.id.component_serial_text, 7);
        viewIdMap.put(com.selberex.technicianapp.R.id.display_connect_status, 8);
    }

    
    private final LinearLayout contentLayout;

    private long mDirtyFlags = -1L;

    public ToolbarTextsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                includedLayouts, viewIdMap)
        );
    }

    
    private ToolbarTextsBindingImpl(DataBindingComponent bindingComponentView,View root,Object[] objects) {
        // Arguments follow the base constructor's order, and slots 1 to 8 are each used once; for
        // example, slot 1 is the toolbar binding and slot 5 becomes labelText1.
        super(bindingComponentView, root, 1, (ToolbarBinding) objects[1],
                (AppCompatTextView) objects[5], (AppCompatTextView) objects[6],
                (AppCompatTextView) objects[8],
                (AppCompatTextView) objects[3], (AppCompatTextView) objects[2],
                (AppCompatTextView) objects[4], (AppCompatTextView) objects[7]
        );
        this.contentLayout = (LinearLayout) objects[0];
        this.contentLayout.setTag(null);
        // Makes this binding the toolbar's container, so the toolbar's rebind requests route
        // through it.
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs the included toolbar's pending bindings in the same pass, after this flag is
        // cleared.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar keeps the whole screen pending even when this binding's flag
        // is zero.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true; the toolbar is invalidated just
            // after, so one scheduled pass covers both.
            mDirtyFlags = 2;
        }
        toolbarBinding.invalidateAll();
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
