/*
 * Binds a profile screen that shows a toolbar and pairs of label and value text views. mapBindings
 * builds a 23-slot array from INCLUDE_INFO and VIEW_IDS, and the private constructor passes the
 * slots to RecyclerScreenBaseBinding in parameter order. There are no variables or bound
 * expressions, so a rebind only clears pendingFlags and runs the toolbar binding. invalidateAll
 * and hasPendingBindings also cover the toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.res.ViewIdTable;

public class ProfileScreenBinding extends RecyclerScreenBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDE_INFO;

    static {
        INCLUDE_INFO = new ViewDataBinding.IncludedLayouts(23);
        // The include sits inside the root ConstraintLayout in slot 0 and its binding fills slot
        // 1, so views found by id begin at slot 2.
        INCLUDE_INFO.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{LayoutIds.toolbar});
    }

    private static final SparseIntArray VIEW_IDS;

    static {
        // Uses the same ids as DashboardScreenBinding from guidelineEnd to commentText, each one
        // slot lower.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIdTable.guidelineEnd, 2);
        VIEW_IDS.put(ViewIdTable.guidelineStart, 3);
        VIEW_IDS.put(ViewIdTable.guidelineCenter, 4);
        VIEW_IDS.put(ViewIdTable.primaryLabel, 5);
        VIEW_IDS.put(ViewIdTable.primaryValue, 6);
        VIEW_IDS.put(ViewIdTable.titleText, 7);
        VIEW_IDS.put(ViewIdTable.subtitleText, 8);
        VIEW_IDS.put(ViewIdTable.totalLabel, 9);
        VIEW_IDS.put(ViewIdTable.totalValue, 10);
        VIEW_IDS.put(ViewIdTable.metricLabel, 11);
        VIEW_IDS.put(ViewIdTable.metricValue, 12);
        VIEW_IDS.put(ViewIdTable.trendLabel, 13);
        VIEW_IDS.put(ViewIdTable.trendValue, 14);
        VIEW_IDS.put(ViewIdTable.secondaryLabel, 15);
        VIEW_IDS.put(ViewIdTable.secondaryValue, 16);
        VIEW_IDS.put(ViewIdTable.extraLabel, 17);
        VIEW_IDS.put(ViewIdTable.extraValue, 18);
        VIEW_IDS.put(ViewIdTable.detailLabel, 19);
        VIEW_IDS.put(ViewIdTable.detailValue, 20);
        VIEW_IDS.put(ViewIdTable.remarkText, 21);
        VIEW_IDS.put(ViewIdTable.commentText, 22);
    }

    private final ConstraintLayout rootLayout;

    /**
     * All bits stay set until the constructor's invalidateAll sets the value to 2; zero means
     * nothing is pending.
     */
    private long pendingFlags = -1;

    public ProfileScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, INCLUDE_INFO, VIEW_IDS));
    }

    /**
     * topGuideline gets guidelineStart (slot 3), middleGuideline gets guidelineCenter (slot 4) and
     * bottomGuideline gets guidelineEnd (slot 2). macAddressLabel and macAddressValue come from
     * remarkText (slot 21) and commentText (slot 22).
     */
    private ProfileScreenBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // For example, titleText takes slot 7 and subtitleText slot 8, while coolerSnLabel takes
        // slot 5 (primaryLabel). The casts must follow the parameter order.
        super(bindingComponent, root, 1,
            (Guideline) os[3],
            (Guideline) os[4],
            (Guideline) os[2],
            (ToolbarBinding) os[1],
            (AppCompatTextView) os[7],
            (AppCompatTextView) os[8],
            (AppCompatTextView) os[5],
            (AppCompatTextView) os[6],
            (AppCompatTextView) os[15],
            (AppCompatTextView) os[16],
            (AppCompatTextView) os[21],
            (AppCompatTextView) os[19],
            (AppCompatTextView) os[20],
            (AppCompatTextView) os[22],
            (AppCompatTextView) os[17],
            (AppCompatTextView) os[18],
            (AppCompatTextView) os[11],
            (AppCompatTextView) os[12],
            (AppCompatTextView) os[9],
            (AppCompatTextView) os[10],
            (AppCompatTextView) os[13],
            (AppCompatTextView) os[14]);
        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag(null);
        // Links the toolbar binding as a child so it follows this binding's lifecycle owner.
        setContainedBinding(toolbarBinding);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared first under the lock, so an invalidation that arrives during the
        // toolbar pass keeps the binding marked pending.
        synchronized (this) {
            this.pendingFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        // Reports the toolbar's pending work when this binding has none of its own.
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        // Also marks the toolbar dirty, so the rebind requested next refreshes both.
        toolbarBinding.invalidateAll();
        requestRebind();
    }
}
