/*
 * Binds a screen built from a ScrollView in slot 0, a LinearLayoutCompat in slot 1 and a
 * ConstraintLayout in slot 2 to the fields of BaseScreenBinding. A toolbar layout is included
 * inside slot 1 and a parameter layout inside slot 2. mapBindings fills a 31-slot array from the
 * include table and the id table, and the private constructor hands the slots to the base. Both
 * included bindings are registered as children. Invalidating, checking for pending work and
 * executing bindings each handle this binding's own flag first and then pass on to the two
 * children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class FtechFdeParameterFormBinding extends BaseScreenBinding {
    /**
     * Sized 31 to match the bindings array; only the entries for slots 1 and 2 are filled in
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts =
            new ViewDataBinding.IncludedLayouts(31);
    @Nullable
    private static final SparseIntArray sparseIndexes;

    static {
        // Inside the view in slot 1, the layout named toolbar is included and its binding goes to
        // slot 3. The next call includes the parameter layout inside the view in slot 2 and places
        // its binding in slot 4.
        includedLayouts.setIncludes(1, new String[]{"toolbar"}, new int[]{3},
                new int[]{R.layout.toolbar});
        includedLayouts.setIncludes(2, new String[]{"ftech_fde_parameter"},
                new int[]{4}, new int[]{R.layout.ftech_fde_parameter});
        // Maps view ids to their slots in the bindings array.
        sparseIndexes = new SparseIntArray();
        sparseIndexes.put(R.id.guideline_fifth, 5);
        sparseIndexes.put(R.id.guideline_first, 6);
        sparseIndexes.put(R.id.guideline_third, 7);
        sparseIndexes.put(R.id.guideline_seventh, 8);
        sparseIndexes.put(R.id.guideline_eighth, 9);
        sparseIndexes.put(R.id.parameter_title_text, 10);
        sparseIndexes.put(R.id.row_one_label, 11);
        sparseIndexes.put(R.id.row_one_value, 12);
        sparseIndexes.put(R.id.row_two_label, 13);
        sparseIndexes.put(R.id.row_two_value, 14);
        sparseIndexes.put(R.id.row_three_label, 15);
        sparseIndexes.put(R.id.row_three_value, 16);
        sparseIndexes.put(R.id.row_four_label, 17);
        sparseIndexes.put(R.id.row_four_value, 18);
        sparseIndexes.put(R.id.row_five_label, 19);
        sparseIndexes.put(R.id.row_five_value, 20);
        sparseIndexes.put(R.id.row_six_label, 21);
        sparseIndexes.put(R.id.row_six_value, 22);
        sparseIndexes.put(R.id.row_seven_label, 23);
        sparseIndexes.put(R.id.row_seven_value, 24);
        sparseIndexes.put(R.id.row_eight_label, 25);
        sparseIndexes.put(R.id.row_eight_value, 26);
        sparseIndexes.put(R.id.progress_bar, 27);
        sparseIndexes.put(R.id.parameter_message_text, 28);
        sparseIndexes.put(R.id.primary_group, 29);
        sparseIndexes.put(R.id.secondary_group, 30);
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 4 at once.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ScrollView mboundView1;
    @NonNull
    private final LinearLayoutCompat mboundView2;

    public FtechFdeParameterFormBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 31, includedLayouts,
                        sparseIndexes));
    }

    private FtechFdeParameterFormBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Passes 2 as the local field count, one for each included binding. Slot 4 is cast to
        // ParameterFieldsBaseBinding and slot 3 to ToolbarBinding. The base stores these as
        // parameterFieldsBinding and toolbarBinding, which the methods below use. The argument
        // order follows the base constructor's parameters, so swapping two of the many text view
        // slots would silently show values in the wrong row.
        super(bindingComponent, root, 2, (Group) bindings[29], (Group) bindings[30],
                (Guideline) bindings[9], (Guideline) bindings[6], (Guideline) bindings[7],
                (Guideline) bindings[5], (Guideline) bindings[8],
                (app.databinding.ParameterFieldsBaseBinding) bindings[4], (ProgressBar) bindings[27],
                (app.databinding.ToolbarBinding) bindings[3], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[24], (AppCompatTextView) bindings[23],
                (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[28], (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[26],
                (AppCompatTextView) bindings[25], (AppCompatTextView) bindings[22],
                (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[14]);
        // mboundView0 takes the ConstraintLayout from slot 2 and mboundView2 takes the
        // LinearLayoutCompat from slot 1. Each tag is cleared once mapBindings has used it.
        this.mboundView0 = (ConstraintLayout) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ScrollView) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayoutCompat) bindings[1];
        this.mboundView2.setTag(null);
        // Registering the children routes their rebind requests through this binding. It must come
        // after super, which sets the fields it reads.
        setContainedBinding(this.parameterFieldsBinding);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 sets only bit 2, one place above the two local fields; any nonzero value counts as
            // pending.
            mDirtyFlags = 4L;
        }
        // Both children are invalidated too, so a full rebind also refreshes the included layouts.
        toolbarBinding.invalidateAll();
        parameterFieldsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child makes this screen pending even when its own flag is clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (parameterFieldsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the children's pending bindings after the flag is cleared: the toolbar first, then
        // the parameter fields.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(parameterFieldsBinding);
    }
}
