/*
 * Binds the toolbar layout. The root Toolbar fills slot 0, and the back button, title and subtitle
 * are found by id in slots 3, 2 and 1. No expressions are bound, so the dirty flag only tracks
 * whether a rebind is pending. When the layout is included in a screen, the parent binding calls
 * executeBindingsOn and invalidateAll on this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarBindingImpl extends ToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title and subtitle use their own toolbar ids, separate from the formTitleText and
        // formSubtitleText ids of the form layout.
        sViewsWithIds.put(resources.ViewIds.toolbarSubtitleText, 1);
        sViewsWithIds.put(resources.ViewIds.toolbarTitleText, 2);
        sViewsWithIds.put(resources.ViewIds.backButton, 3);
    }

    private long mDirtyFlags = -1L;

    public ToolbarBindingImpl(DataBindingComponent root, View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        super(root, view, 0,
            (AppCompatImageButton) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (Toolbar) bindings[0]
        );
        // The root is the Toolbar itself, so the Toolbar's tag is the one cleared here.
        toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value reads as pending; executeBindings resets it to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
