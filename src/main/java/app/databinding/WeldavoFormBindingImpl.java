/*
 * Maps the inflated form into a 17-slot array: the root ConstraintLayout at slot 0, the included
 * toolbar's binding at slot 1, and each remaining view by id at slots 2 to 16. The views are cast
 * into the base constructor, the toolbar binding is registered as a child, and invalidateAll marks
 * both bindings dirty and schedules a rebind. With no bound expressions, executeBindings only
 * clears the flag and runs the toolbar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the weldavo form layout, which includes the toolbar layout at slot 1.
 */
public class WeldavoFormBindingImpl extends WeldavoFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The count 17 must equal the size passed to mapBindings. The toolbar layout included
        // under the root is tagged "toolbar", and its binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(
            0, new String[] {"toolbar"}, new int[] {1}, new int[] {resources.Layouts.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(resources.ViewIds.endGuideline, 2);
        sViewsWithIds.put(resources.ViewIds.startGuideline, 3);
        sViewsWithIds.put(resources.ViewIds.detailText, 4);
        sViewsWithIds.put(resources.ViewIds.dividerView, 5);
        sViewsWithIds.put(resources.ViewIds.closeButton, 6);
        sViewsWithIds.put(resources.ViewIds.statusText, 7);
        sViewsWithIds.put(resources.ViewIds.agreeCheckBox, 8);
        // The titleText and subtitleText fields are found through the formTitleText and
        // formSubtitleText ids, so they are not the toolbar's title views.
        sViewsWithIds.put(resources.ViewIds.formTitleText, 9);
        sViewsWithIds.put(resources.ViewIds.optionGroup, 10);
        sViewsWithIds.put(resources.ViewIds.firstRadioButton, 11);
        sViewsWithIds.put(resources.ViewIds.secondRadioButton, 12);
        sViewsWithIds.put(resources.ViewIds.formSubtitleText, 13);
        sViewsWithIds.put(resources.ViewIds.searchField, 14);
        sViewsWithIds.put(resources.ViewIds.footerView, 15);
        sViewsWithIds.put(resources.ViewIds.actionButton, 16);
    }

    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public WeldavoFormBindingImpl(DataBindingComponent root, View view) {
        // 17 slots: the root, the toolbar binding, and the fifteen id-mapped views at 2 to 16.
        this(root, view, ViewDataBinding.mapBindings(root, view, 17, sIncludes, sViewsWithIds));
    }

    private WeldavoFormBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        // Casts go by slot. For example, closeButton is registered at slot 6, so bindings[6]
        // becomes the ImageButton argument; a type mismatch at any slot throws ClassCastException.
        super(root, view, 1,
            (Button) bindings[16], (ImageButton) bindings[6], (EditText) bindings[14], (CheckBox) bindings[8], (Guideline) bindings[3], (Guideline) bindings[2], (RadioButton) bindings[11], (RadioButton) bindings[12], (RadioGroup) bindings[10], (ToolbarBinding) bindings[1], (TextView) bindings[9], (TextView) bindings[13], (TextView) bindings[4], (TextView) bindings[7], (View) bindings[5], (View) bindings[15]
        );
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        // Links the toolbar binding before invalidateAll, so its rebind requests are routed
        // through this binding.
        setContainedBinding(toolbarBinding);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock, since the toolbar binding guards its own flags.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is the only value written apart from the clear, and any nonzero value reads as
            // pending.
            mDirtyFlags = 2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }
}
