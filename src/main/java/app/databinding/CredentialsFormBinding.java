/*
 * Binds the views of a form layout whose root is a ScrollView to the named fields of
 * InputFormBaseBinding. The public constructor has mapBindings walk the view tree into a 21-slot
 * array, using the id table below to place each view. The private constructor then casts those
 * slots into the base fields. The layout has no variables and watches no observable fields, so
 * binding only clears a dirty flag: the constructor sets it through invalidateAll and
 * executeBindings resets it to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.R;

public class CredentialsFormBinding extends InputFormBaseBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIndexes;

    static {
        // Maps view ids to their slots in the bindings array.
        sparseIndexes = new SparseIntArray();
        sparseIndexes.put(R.id.guideline_fourth, 1);
        sparseIndexes.put(R.id.guideline_fifth, 2);
        sparseIndexes.put(R.id.guideline_first, 3);
        sparseIndexes.put(R.id.icon_image, 4);
        sparseIndexes.put(R.id.body_text, 5);
        sparseIndexes.put(R.id.footer_text, 6);
        sparseIndexes.put(R.id.detail_text, 7);
        sparseIndexes.put(R.id.hint_text, 8);
        sparseIndexes.put(R.id.secondary_input_layout, 9);
        sparseIndexes.put(R.id.secondary_edit_text, 10);
        sparseIndexes.put(R.id.input_layout, 11);
        sparseIndexes.put(R.id.input_edit_text, 12);
        sparseIndexes.put(R.id.status_text, 13);
        sparseIndexes.put(R.id.primary_button, 14);
        sparseIndexes.put(R.id.secondary_button, 15);
        sparseIndexes.put(R.id.tertiary_body_text, 16);
        sparseIndexes.put(R.id.note_text, 17);
        sparseIndexes.put(R.id.secondary_body_text, 18);
        sparseIndexes.put(R.id.header_text, 19);
        sparseIndexes.put(R.id.form_group, 20);
    }

    /**
     * Starts with every bit set, but the constructor replaces it with 1 right away through
     * invalidateAll. Every read and write holds the lock on this binding.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView mboundView0;

    public CredentialsFormBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Slot 0 is not in the id table and holds the root ScrollView; the table fills slots 1 to
        // 20, so the array needs 21 entries.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 21, includedLayouts,
                        sparseIndexes));
    }

    private CredentialsFormBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The casts follow the base constructor's parameter order, not the slot numbers, so two
        // swapped text views would compile and bind the wrong view. Here cancelButton receives
        // primary_button (slot 14) and confirmButton receives secondary_button (slot 15).
        // guidelineSecond and guidelineThird take guideline_fourth and guideline_fifth.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[5],
                (AppCompatButton) bindings[14], (AppCompatButton) bindings[15],
                (Group) bindings[20], (AppCompatEditText) bindings[12],
                (AppCompatEditText) bindings[10], (Guideline) bindings[3],
                (Guideline) bindings[1], (Guideline) bindings[2], (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[18],
                (AppCompatTextView) bindings[16], (TextInputLayout) bindings[11],
                (TextInputLayout) bindings[9], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[17]);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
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

    /**
     * The layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false reports that the id was not accepted, whatever its value.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no field change can arrive here or
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written; this only marks the binding clean, so hasPendingBindings returns
        // false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
