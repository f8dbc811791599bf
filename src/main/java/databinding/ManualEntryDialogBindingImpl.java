/*
 * Connects the dialog_manual_entry views to the fields of ManualEntryDialogBinding through the
 * data binding library. mapBindings fills a four-slot array from the inflated view tree, and the
 * private constructor casts each slot to its field type. invalidateAll then schedules a first
 * rebind. The layout has no variables or observed fields, so binding only tracks a dirty flag and
 * never updates a view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

/**
 * Binds dialog_manual_entry: the root at slot 0 and the three views with ids at slots 1 to 3. The
 * layout declares no variables.
 */
public class ManualEntryDialogBindingImpl extends ManualEntryDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These slot numbers must match the indexes the private constructor reads; changing the
        // layout's ids means updating both together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtValue, 1);
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.btnSave, 3);
    }

    private final LinearLayout rootLayout;
    /**
     * Starting at -1 sets every bit, so the binding counts as dirty until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ManualEntryDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ManualEntryDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatEditText) bindings[1],
                (AppCompatButton) bindings[2],
                (AppCompatButton) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding, so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variable to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to push to the views, so clearing the flag is all that marks the
            // binding as up to date.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until the next
            // executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
