/*
 * Binds a row layout whose root is a LinearLayoutCompat to the label, image and value fields of
 * ImageRowBaseBinding. mapBindings fills a 4-slot array: slot 0 is the root and slots 1 to 3 come
 * from the id table. The layout has no variables and no observed fields, so binding only clears
 * the dirty flag that the constructor sets through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class IconTextRowBinding extends ImageRowBaseBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIndexes;

    static {
        // Maps view ids to their slots in the bindings array.
        sparseIndexes = new SparseIntArray();
        sparseIndexes.put(R.id.row_image, 1);
        sparseIndexes.put(R.id.row_value_text, 2);
        sparseIndexes.put(R.id.row_label_text, 3);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayoutCompat mboundView0;

    public IconTextRowBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts,
                        sparseIndexes));
    }

    private IconTextRowBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // labelText takes row_label_text (slot 3), imageView takes row_image (slot 1) and
        // valueText takes row_value_text (slot 2). The order follows the base constructor, not the
        // slot numbers.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3],
                (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        // Clears the tag mapBindings used to locate the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist for this layout, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Marks the binding clean without touching any view.
            mDirtyFlags = 0;
        }
    }
}
