/*
 * Binds a layout with a LinearLayoutCompat root and a ConstraintLayout inside it, two included
 * layouts (a toolbar and a detail form) and twenty-six views found by id, with no variables. The
 * public constructor maps the tree into 30 slots. The private one passes them to
 * ProgressFormBinding, registers the two includes as contained bindings and invalidates. Its own
 * dirty flags carry no data: executeBindings, hasPendingBindings and invalidateAll each handle
 * this binding first and then apply the same operation to toolbar and fdeParameter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import app.res.DrawableIds;
import app.res.ViewIdTable;

public class ProgressScrollBinding extends ProgressFormBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);

    private static final SparseIntArray sViewsWithIds;

    static {
        // Each include is named and given its slot and its layout id. The toolbar sits under slot
        // 0, the LinearLayoutCompat root, and lands in slot 2; fde_parameter sits under slot 1,
        // the ConstraintLayout, and lands in slot 3.
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {2}, new int[] {DrawableIds.toolbar});
        sIncludes.setIncludes(1, new String[] {"fde_parameter"}, new int[] {3}, new int[] {DrawableIds.fdeParameter});
        // Slots 4 to 29 are filled by id; together with the root, the ConstraintLayout and the two
        // includes, that gives the 30 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIdTable.guideline7, 4);
        sViewsWithIds.put(ViewIdTable.guideline5, 5);
        sViewsWithIds.put(ViewIdTable.guideline6, 6);
        sViewsWithIds.put(ViewIdTable.guideline8, 7);
        sViewsWithIds.put(ViewIdTable.guideline4, 8);
        sViewsWithIds.put(ViewIdTable.textView3, 9);
        sViewsWithIds.put(ViewIdTable.textView9, 10);
        sViewsWithIds.put(ViewIdTable.textView10, 11);
        sViewsWithIds.put(ViewIdTable.textView26, 12);
        sViewsWithIds.put(ViewIdTable.textView27, 13);
        sViewsWithIds.put(ViewIdTable.textView14, 14);
        sViewsWithIds.put(ViewIdTable.textView15, 15);
        sViewsWithIds.put(ViewIdTable.textView22, 16);
        sViewsWithIds.put(ViewIdTable.textView23, 17);
        sViewsWithIds.put(ViewIdTable.textView25, 18);
        sViewsWithIds.put(ViewIdTable.textView24, 19);
        sViewsWithIds.put(ViewIdTable.textView21, 20);
        sViewsWithIds.put(ViewIdTable.textView20, 21);
        sViewsWithIds.put(ViewIdTable.textView6, 22);
        sViewsWithIds.put(ViewIdTable.textView5, 23);
        sViewsWithIds.put(ViewIdTable.textView17, 24);
        sViewsWithIds.put(ViewIdTable.textView16, 25);
        sViewsWithIds.put(ViewIdTable.progressBar, 26);
        sViewsWithIds.put(ViewIdTable.textView13, 27);
        sViewsWithIds.put(ViewIdTable.group1, 28);
        sViewsWithIds.put(ViewIdTable.group2, 29);
    }

    private final LinearLayoutCompat linearLayout;
    private final ConstraintLayout constraintLayout;
    /**
     * Starts with every bit set, so the binding is pending until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    public ProgressScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 30, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the includes run, and the includes are executed
        // outside the lock.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(fdeParameter);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The lock is released before the includes are asked, and either include with work
        // outstanding makes the whole binding pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (fdeParameter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The 4L bit is used here, while the single-include bindings use 2L. Both includes are
     * cascaded before requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        toolbar.invalidateAll();
        fdeParameter.invalidateAll();
        requestRebind();
    }

    private ProgressScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 is the local field count handed to ViewDataBinding. The slots are reordered against
        // the table above: slot 9, id textView3, becomes titleText, and slot 23, id textView5,
        // becomes connectionStatus. Adding a view therefore means updating both the table and this
        // list.
        super(bindingComponent, view, 2,
                (Group) bindings[28],
                (Group) bindings[29],
                (Guideline) bindings[8],
                (Guideline) bindings[5],
                (Guideline) bindings[6],
                (Guideline) bindings[4],
                (Guideline) bindings[7],
                (DetailFormBinding) bindings[3],
                (ProgressBar) bindings[26],
                (ToolbarBinding) bindings[2],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[23],
                (AppCompatTextView) bindings[22],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[27],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[25],
                (AppCompatTextView) bindings[24],
                (AppCompatTextView) bindings[21],
                (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[19],
                (AppCompatTextView) bindings[18],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[13]);
        // Slots 0 and 1 are the two container layouts; they are kept privately, and each has its
        // tag cleared after mapping.
        this.linearLayout = (LinearLayoutCompat) bindings[0];
        this.linearLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        // Registers each include with this binding as its parent, after the superclass constructor
        // has stored them in fdeParameter and toolbar.
        setContainedBinding(fdeParameter);
        setContainedBinding(toolbar);
        setRootTag(view);
        // Runs last, because invalidateAll() calls into both toolbar and fdeParameter, which must already be
        // set.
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
}
