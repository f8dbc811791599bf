/*
 * Maps the forgot_password layout into a six-slot array and passes the typed slots up to
 * ForgotPasswordBinding. Its only bound content is the included toolbar: it registers the
 * toolbar's binding as contained and drives it through each invalidate and execute pass. A dirty
 * flag, -1 at first, marks pending work for this binding alone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

/**
 * Binds the forgot_password layout: slot 0 is the root, slot 1 the included toolbar and slots 2
 * to 5 the views with ids. It declares no variables.
 */
public class ForgotPasswordBindingImpl extends ForgotPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 puts the toolbar include under the root view, so slot 1 receives the toolbar's
        // binding rather than a view.
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textResetPassword, 2);
        sViewsWithIds.put(R.id.editUsername, 3);
        sViewsWithIds.put(R.id.editEmail, 4);
        sViewsWithIds.put(R.id.buttonSubmit, 5);
    }

    private long mDirtyFlags = -1L;

    public ForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * setContainedBinding and invalidateAll run only after super has stored toolbarLayout, because
     * both use it.
     */
    private ForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
            (ToolbarBinding) bindings[1], (AppCompatTextView) bindings[2], (AppCompatEditText) bindings[3],
            (AppCompatEditText) bindings[4], (AppCompatButton) bindings[5]
        );
        ((View) bindings[0]).setTag(null);
        setContainedBinding(toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // The toolbar is rebound after this flag is cleared, in the same pass, so one
        // executePendingBindings call also updates the toolbar.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        // This is pending while this flag is set or while the toolbar still has work. For example,
        // invalidateAll sets 1 here and invalidates the toolbar, and this returns true until both
        // executeBindings passes have cleared their flags.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }
}
