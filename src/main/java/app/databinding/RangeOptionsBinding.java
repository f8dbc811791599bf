/*
 * Binds a range-options layout that has no variables or expressions. mapBindings fills ten slots,
 * and the constructor hands nine of them to RangeOptionsBaseBinding and keeps the root
 * ConstraintLayout. Each rebind only clears pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIdTable;

public class RangeOptionsBinding extends RangeOptionsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDE_INFO = null;

    private static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0, the root layout, has no entry and is filled without this table.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIdTable.guidelineEnd, 1);
        VIEW_IDS.put(ViewIdTable.guidelineStart, 2);
        VIEW_IDS.put(ViewIdTable.guidelineBottom, 3);
        VIEW_IDS.put(ViewIdTable.detailText, 4);
        VIEW_IDS.put(ViewIdTable.headingText, 5);
        VIEW_IDS.put(ViewIdTable.rangeRadioGroup, 6);
        VIEW_IDS.put(ViewIdTable.firstRadioButton, 7);
        // thirdRadioButton is slot 8 and secondRadioButton is slot 9.
        VIEW_IDS.put(ViewIdTable.thirdRadioButton, 8);
        VIEW_IDS.put(ViewIdTable.secondRadioButton, 9);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Every bit stays set until the constructor's invalidateAll sets the value to 1.
     */
    private long pendingFlags = -1;

    public RangeOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDE_INFO, VIEW_IDS));
    }

    private RangeOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // startGuideline takes guidelineStart (slot 2), midGuideline takes guidelineEnd (slot 1)
        // and endGuideline takes guidelineBottom (slot 3). titleText is headingText (slot 5) and
        // hintText is detailText (slot 4).
        super(bindingComponent, root, 0, (Guideline) os[2], (Guideline) os[1], (Guideline) os[3], (AppCompatRadioButton) os[7], (AppCompatRadioButton) os[9], (AppCompatRadioButton) os[8], (RadioGroup) os[6], (AppCompatTextView) os[5], (AppCompatTextView) os[4]);
        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so clearing the flag is all a rebind does;
            // afterwards hasPendingBindings returns false.
            this.pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        // Schedules executeBindings; until it runs, hasPendingBindings returns true.
        requestRebind();
    }
}
