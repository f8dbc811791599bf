/*
 * Binds a section layout with two guidelines, a label and a value text view. mapBindings fills
 * five slots, and the constructor hands four of them to ContentBaseBinding and keeps the root
 * ConstraintLayout. A rebind only clears pendingFlags, since no variables or expressions exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIdTable;

public class SectionBinding extends ContentBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDE_INFO = null;

    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIdTable.guidelineEnd, 1);
        VIEW_IDS.put(ViewIdTable.guidelineStart, 2);
        // detailText becomes valueText, and labelText keeps its name.
        VIEW_IDS.put(ViewIdTable.detailText, 3);
        VIEW_IDS.put(ViewIdTable.labelText, 4);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Every bit stays set until the constructor's invalidateAll sets the value to 1.
     */
    private long pendingFlags = -1;

    public SectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDE_INFO, VIEW_IDS));
    }

    private SectionBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // startGuideline is guidelineStart (slot 2) and endGuideline is guidelineEnd (slot 1).
        super(bindingComponent, root, 0, (Guideline) os[2], (Guideline) os[1], (AppCompatTextView) os[4], (AppCompatTextView) os[3]);
        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        requestRebind();
    }
}
