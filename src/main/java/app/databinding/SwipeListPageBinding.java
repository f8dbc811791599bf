/*
 * Binds a list page whose root is a ConstraintLayout to the views declared by
 * ListScreenBaseBinding. These include a swipe refresh layout, a ListView, a progress indicator in
 * its own layout, several text views, an image and three action buttons. mapBindings fills a
 * 17-slot array, with the root in slot 0 and slots 1 to 16 taken from the id table. The private
 * constructor casts the slots in the base constructor's order. With no variables and no observed
 * fields, binding only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.R;

public class SwipeListPageBinding extends ListScreenBaseBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIndexes;

    static {
        // Maps view ids to their slots in the bindings array.
        sparseIndexes = new SparseIntArray();
        sparseIndexes.put(R.id.guideline_seventh, 1);
        sparseIndexes.put(R.id.swipe_refresh_layout, 2);
        sparseIndexes.put(R.id.list_view, 3);
        sparseIndexes.put(R.id.list_title_text, 4);
        sparseIndexes.put(R.id.progress_layout, 5);
        sparseIndexes.put(R.id.progress_indicator, 6);
        sparseIndexes.put(R.id.list_subtitle_text, 7);
        sparseIndexes.put(R.id.list_detail_text, 8);
        sparseIndexes.put(R.id.list_value_text, 9);
        sparseIndexes.put(R.id.list_label_text, 10);
        sparseIndexes.put(R.id.list_message_text, 11);
        sparseIndexes.put(R.id.list_image, 12);
        sparseIndexes.put(R.id.button_layout, 13);
        sparseIndexes.put(R.id.first_action_button, 14);
        sparseIndexes.put(R.id.second_action_button, 15);
        sparseIndexes.put(R.id.third_action_button, 16);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public SwipeListPageBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 17 slots: the root at 0 plus the 16 ids in the table.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts,
                        sparseIndexes));
    }

    private SwipeListPageBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The slots reach the base constructor out of numeric order, with the buttons in slots 15,
        // 14 and 16 coming first. That order must match the base constructor's parameters. A swap
        // among the buttons or among the TextView slots would compile and bind the wrong view.
        super(bindingComponent, root, 0, (Button) bindings[15], (Button) bindings[14],
                (Button) bindings[16], (ListView) bindings[3], (Guideline) bindings[1],
                (AppCompatImageView) bindings[12], (LinearProgressIndicator) bindings[6],
                (LinearLayoutCompat) bindings[13], (LinearLayoutCompat) bindings[5],
                (SwipeRefreshLayout) bindings[2], (TextView) bindings[8], (TextView) bindings[4],
                (TextView) bindings[11], (TextView) bindings[7], (TextView) bindings[10],
                (TextView) bindings[9]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Calling invalidateAll here keeps the binding pending until its first executeBindings.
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so there are no fields whose changes
        // could arrive here.
        return false;
    }
}
