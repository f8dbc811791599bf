/*
 * Binds a screen that holds a compose view and an included toolbar layout, with no variables of
 * its own. The static tables tell mapBindings to put the toolbar's own binding in slot 1 and the
 * compose view in slot 2. The constructor registers the toolbar as a contained binding, and
 * executeBindings, hasPendingBindings and invalidateAll each pass through to it, so the toolbar is
 * refreshed together with this screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ComposeScreenBinding extends ComposeHostBaseBinding {


    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new IncludedLayouts(3);
        // Slot 0 is the view that contains the include; the binding of the included toolbar layout
        // goes to slot 1.
        includedLayouts.setIncludes(0, new String[]{"toolbar"},
                new int[]{1}, new int[]{com.selberex.technicianapp.R.layout.toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.selberex.technicianapp.R.id.compose_view, 2);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ComposeScreenBinding(DataBindingComponent bindingComponentView, View root) {
        this(bindingComponentView, root, ViewDataBinding.mapBindings(bindingComponentView, root, 3,
                includedLayouts,
                viewIdMap)
        );
    }

    
    private ComposeScreenBinding(DataBindingComponent bindingComponentView, View root, Object[] objects) {
        super(bindingComponentView, root, 1, (ComposeView) objects[2],
                (ToolbarBinding) objects[1]
        );
        ConstraintLayout layout = (ConstraintLayout) objects[0];
        this.rootLayout = layout;
        this.rootLayout.setTag(null);
        // Makes this binding the toolbar's container, so rebind requests from the toolbar go
        // through this binding.
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true; the toolbar is invalidated
            // separately just below.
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
