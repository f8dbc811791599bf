/*
 * Binds a screen that includes the toolbar layout and has no variables of its own. mapBindings
 * fills 14 slots using the include table and viewIdMap, and the constructor casts slots 1 to 13
 * into the base fields, keeps the LinearLayout root from slot 0 and makes the toolbar binding a
 * contained child. executeBindings, hasPendingBindings and invalidateAll each handle this
 * binding's flag first and then pass the same call on to the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressImageBindingImpl extends ProgressImageBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // 14 matches the slot count passed to mapBindings. The include sits under the root in slot
        // 0 and its binding is stored in slot 1, which is why viewIdMap starts at 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        includedLayouts.setIncludes(0, new String[]{"toolbar"},
                new int[]{1}, new int[]{com.selberex.technicianapp.R.layout.toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.selberex.technicianapp.R.id.parent_panel, 2);
        viewIdMap.put(com.selberex.technicianapp.R.id.leftarrow, 3);
        viewIdMap.put(com.selberex.technicianapp.R.id.stage_label, 4);
        viewIdMap.put(com.selberex.technicianapp.R.id.model_text, 5);
        viewIdMap.put(com.selberex.technicianapp.R.id.led, 6);
        viewIdMap.put(com.selberex.technicianapp.R.id.company_text, 7);
        viewIdMap.put(com.selberex.technicianapp.R.id.slave_id_display, 8);
        viewIdMap.put(com.selberex.technicianapp.R.id.device_id_text, 9);
        viewIdMap.put(com.selberex.technicianapp.R.id.left_image, 10);
        viewIdMap.put(com.selberex.technicianapp.R.id.display_connect_status, 11);
        viewIdMap.put(com.selberex.technicianapp.R.id.component_serial_text, 12);
        viewIdMap.put(com.selberex.technicianapp.R.id.controller_serial_text, 13);
    }

    
    private final LinearLayout contentLayout;

    private long mDirtyFlags = -1L;

    public ProgressImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14,
                includedLayouts, viewIdMap)
        );
    }

    
    private ProgressImageBindingImpl(DataBindingComponent bindingComponentView,
                                   View root, Object[] objects) {
        // Casts follow the base constructor's parameter order and use slots 1 to 13 once each:
        // slot 1 becomes toolbarBinding and slot 2 progressBar, so slot order differs from field
        // order.
        super(bindingComponentView, root, 1, (RelativeLayout) objects[4],
                (AppCompatImageView) objects[10], (AppCompatImageView) objects[6],
                 (ProgressBar) objects[2],
                (ToolbarBinding) objects[1], (AppCompatTextView) objects[9],
                (AppCompatTextView) objects[3], (AppCompatTextView) objects[13],
                (AppCompatTextView) objects[11], (AppCompatTextView) objects[7],
                (AppCompatTextView) objects[5], (AppCompatTextView) objects[8],
                (AppCompatTextView) objects[12]
        );
        this.contentLayout = (LinearLayout) objects[0];
        this.contentLayout.setTag(null);
        // Registers this binding as the toolbar's container, so a rebind the toolbar requests is
        // routed through this binding.
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs the toolbar's pending bindings in the same pass, after this binding's flag is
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
        // The screen counts as pending while the toolbar still is, even when this flag is cleared.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Invalidates the toolbar before scheduling the rebind, so the scheduled pass finds both
        // dirty.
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
