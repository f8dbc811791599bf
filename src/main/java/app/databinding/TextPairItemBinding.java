/*
 * Binds a SettingItemModel into a two-line item whose root is a LinearLayout. setViewModel stores
 * the model, sets bit 0 of dirtyFlags and schedules a rebind, while invalidateAll sets bit 1.
 * executeBindings takes a snapshot of the flags and clears them under the lock. If either bit was
 * set, it copies the model's text and label into the headline and body views. A null model sets
 * both views to null text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import model.SettingItemModel;

public class TextPairItemBinding extends TextPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;

    // bit 0: view model changed, bit 1: full rebind requested
    private long dirtyFlags = -1;

    public TextPairItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots with no id table: mapBindings finds the views by their binding tags, giving the
        // root in slot 0 and the two text views in slots 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private TextPairItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes headlineText and slot 1 becomes bodyText.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Clears the tags mapBindings used to find these two views.
        headlineText.setTag(null);
        bodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable SettingItemModel item) {
        // Stored before the flag is set, so the rebind pass scheduled below reads this item.
        this.viewModel = item;
        synchronized (this) {
            dirtyFlags |= 0b1L;
        }
        // binding variable id of the view model
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the flags inside the lock, so a setViewModel arriving during the pass
        // sets a fresh bit and gets its own rebind.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A local copy, so both getters read from the same model even if setViewModel runs at the
        // same time.
        final SettingItemModel viewModel = this.viewModel;
        String label = null;
        String text = null;

        // Either bit triggers the bind: for example, flags 0b01 after setViewModel or 0b10 after
        // invalidateAll.
        if ((dirtyFlags & 0b11L) != 0) {
            if (viewModel != null) {
                label = viewModel.getLabel();
                text = viewModel.getText();
            }
        }
        // headlineText shows getText() and also uses it as its content description, while bodyText
        // shows getLabel(). With a null model, all three receive null.
        if ((dirtyFlags & 0b11L) != 0) {
            TextViewBindingAdapter.setText(this.headlineText, text);
            this.headlineText.setContentDescription(text);
            TextViewBindingAdapter.setText(this.bodyText, label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than combining them. A pending bit 0 is not lost in
            // effect, because executeBindings treats bits 0 and 1 the same.
            dirtyFlags = 0b10L;
        }
        requestRebind();
    }
}
