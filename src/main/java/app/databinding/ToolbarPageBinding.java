/*
 * Binds a settings page to the fields of SettingsFormBaseBinding, with a toolbar layout included
 * in its root ConstraintLayout. mapBindings fills an 18-slot array: the root in slot 0, the
 * toolbar binding in slot 1 and the other views in slots 2 to 17 from the id table. The toolbar is
 * registered as a contained binding. Invalidating, checking for pending work and executing
 * bindings each handle this page's flag first and then pass on to the toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.R;

public class ToolbarPageBinding extends SettingsFormBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts =
            new ViewDataBinding.IncludedLayouts(18);
    @Nullable
    private static final SparseIntArray sparseIndexes;

    static {
        // Includes the toolbar layout inside the view in slot 0 and places its binding in slot 1.
        includedLayouts.setIncludes(0, new String[]{"toolbar"}, new int[]{1},
                new int[]{R.layout.toolbar});
        // Maps view ids to their slots in the bindings array.
        sparseIndexes = new SparseIntArray();
        sparseIndexes.put(R.id.guideline_fifth, 2);
        sparseIndexes.put(R.id.guideline_first, 3);
        sparseIndexes.put(R.id.settings_status_text, 4);
        sparseIndexes.put(R.id.secondary_edit_text, 5);
        sparseIndexes.put(R.id.settings_input_layout, 6);
        sparseIndexes.put(R.id.input_edit_text, 7);
        sparseIndexes.put(R.id.primary_button, 8);
        sparseIndexes.put(R.id.secondary_button, 9);
        sparseIndexes.put(R.id.settings_header_text, 10);
        sparseIndexes.put(R.id.settings_detail_text, 11);
        sparseIndexes.put(R.id.header_text, 12);
        sparseIndexes.put(R.id.settings_hint_text, 13);
        sparseIndexes.put(R.id.settings_footer_text, 14);
        sparseIndexes.put(R.id.guideline_sixth, 15);
        sparseIndexes.put(R.id.guideline_second, 16);
        sparseIndexes.put(R.id.settings_icon_image, 17);
    }

    private long mDirtyFlags = -1L;

    public ToolbarPageBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts,
                        sparseIndexes));
    }

    private ToolbarPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, for the single included binding. Keep the mapping in
        // mind when editing either side. bodyText gets header_text (slot 12) and headerText gets
        // settings_header_text (slot 10). confirmButton gets primary_button (slot 8) and
        // cancelButton gets secondary_button (slot 9). guidelineThird and guidelineFourth take
        // guideline_fifth and guideline_sixth.
        super(bindingComponent, root, 1, (Button) bindings[8], (Button) bindings[9],
                (TextInputEditText) bindings[7], (EditText) bindings[5], (Guideline) bindings[3],
                (Guideline) bindings[16], (Guideline) bindings[2], (Guideline) bindings[15],
                (ImageView) bindings[17], (ConstraintLayout) bindings[0],
                (TextInputLayout) bindings[6], (ToolbarBinding) bindings[1],
                (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[14],
                (TextView) bindings[11], (TextView) bindings[4], (TextView) bindings[13]);
        // rootLayout is the slot-0 root stored by super; its tag is cleared after mapBindings has
        // used it.
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 sets only bit 1, one place above the single local field; any nonzero value counts
            // as pending.
            mDirtyFlags = 2;
        }
        // The toolbar is invalidated too, so a full rebind also refreshes it.
        toolbarBinding.invalidateAll();
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after this page's flag is cleared.
        executeBindingsOn(toolbarBinding);
    }
}
