/*
 * Binds the dashboard layout. mapBindings walks the inflated view tree once, using INCLUDE_INFO
 * for the included toolbar and VIEW_IDS for views found by id, and returns a 36-slot array that
 * the private constructor hands to DashboardBaseBinding. The binding has no variables and no bound
 * expressions, so a rebind only clears pendingFlags and runs the toolbar binding. invalidateAll,
 * hasPendingBindings and executeBindings all reach the toolbar binding too, so the toolbar is
 * refreshed and reported together with this screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.res.ViewIdTable;

public class DashboardScreenBinding extends DashboardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDE_INFO;

    static {
        // 36 is also the slot count passed to mapBindings. The include sits inside the view in
        // slot 1 (contentRoot) and its binding object goes to slot 2, which is why the id table
        // starts at 3.
        INCLUDE_INFO = new ViewDataBinding.IncludedLayouts(36);
        INCLUDE_INFO.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{LayoutIds.toolbar});
    }

    private static final SparseIntArray VIEW_IDS;

    static {
        // Slots 3 to 35 are found by view id. Slots 0 and 1, the ScrollView and the
        // ConstraintLayout, and slot 2, the toolbar binding, are filled without this table.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIdTable.guidelineEnd, 3);
        VIEW_IDS.put(ViewIdTable.guidelineStart, 4);
        VIEW_IDS.put(ViewIdTable.guidelineCenter, 5);
        VIEW_IDS.put(ViewIdTable.primaryLabel, 6);
        VIEW_IDS.put(ViewIdTable.primaryValue, 7);
        VIEW_IDS.put(ViewIdTable.titleText, 8);
        VIEW_IDS.put(ViewIdTable.subtitleText, 9);
        VIEW_IDS.put(ViewIdTable.totalLabel, 10);
        VIEW_IDS.put(ViewIdTable.totalValue, 11);
        VIEW_IDS.put(ViewIdTable.metricLabel, 12);
        VIEW_IDS.put(ViewIdTable.metricValue, 13);
        VIEW_IDS.put(ViewIdTable.trendLabel, 14);
        VIEW_IDS.put(ViewIdTable.trendValue, 15);
        VIEW_IDS.put(ViewIdTable.secondaryLabel, 16);
        VIEW_IDS.put(ViewIdTable.secondaryValue, 17);
        VIEW_IDS.put(ViewIdTable.extraLabel, 18);
        VIEW_IDS.put(ViewIdTable.extraValue, 19);
        VIEW_IDS.put(ViewIdTable.detailLabel, 20);
        VIEW_IDS.put(ViewIdTable.detailValue, 21);
        VIEW_IDS.put(ViewIdTable.remarkText, 22);
        VIEW_IDS.put(ViewIdTable.commentText, 23);
        VIEW_IDS.put(ViewIdTable.progressBar, 24);
        VIEW_IDS.put(ViewIdTable.summaryText, 25);
        VIEW_IDS.put(ViewIdTable.rootContainer, 26);
        VIEW_IDS.put(ViewIdTable.infoText, 27);
        VIEW_IDS.put(ViewIdTable.iconImage, 28);
        VIEW_IDS.put(ViewIdTable.statusText, 29);
        VIEW_IDS.put(ViewIdTable.unitText, 30);
        VIEW_IDS.put(ViewIdTable.headerText, 31);
        VIEW_IDS.put(ViewIdTable.avatarImage, 32);
        VIEW_IDS.put(ViewIdTable.footnoteText, 33);
        VIEW_IDS.put(ViewIdTable.footerText, 34);
        VIEW_IDS.put(ViewIdTable.noteText, 35);
    }

    private final ScrollView scrollRoot;
    private final ConstraintLayout contentRoot;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 2.
     * executeBindings resets it to 0, and hasPendingBindings treats any non-zero value as pending.
     */
    private long pendingFlags = -1;

    public DashboardScreenBinding(DataBindingComponent bindingComponent, View root) {
        // root must be the inflated dashboard layout; a slot holding a different view type fails
        // its cast in the private constructor with ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, INCLUDE_INFO, VIEW_IDS));
    }

    private DashboardScreenBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // rootView is slot 26 (rootContainer). serialText is slot 31 (headerText), and the text
        // views then jump between slots, so follow the parameter names, not the slot numbers.
        super(bindingComponent, root, 1,
            (RelativeLayout) os[26],
            (Guideline) os[4],
            (Guideline) os[5],
            (Guideline) os[3],
            (AppCompatImageView) os[32],
            (AppCompatImageView) os[28],
            (ProgressBar) os[24],
            (ToolbarBinding) os[2],
            (AppCompatTextView) os[31],
            (AppCompatTextView) os[8],
            (AppCompatTextView) os[9],
            (AppCompatTextView) os[6],
            (AppCompatTextView) os[7],
            (AppCompatTextView) os[25],
            (AppCompatTextView) os[35],
            (AppCompatTextView) os[33],
            (AppCompatTextView) os[16],
            (AppCompatTextView) os[17],
            (AppCompatTextView) os[22],
            (AppCompatTextView) os[20],
            (AppCompatTextView) os[21],
            (AppCompatTextView) os[23],
            (AppCompatTextView) os[18],
            (AppCompatTextView) os[19],
            (AppCompatTextView) os[29],
            (AppCompatTextView) os[12],
            (AppCompatTextView) os[13],
            (AppCompatTextView) os[27],
            (AppCompatTextView) os[30],
            (AppCompatTextView) os[10],
            (AppCompatTextView) os[11],
            (AppCompatTextView) os[14],
            (AppCompatTextView) os[15],
            (AppCompatTextView) os[34]);
        this.scrollRoot = (ScrollView) os[0];
        this.scrollRoot.setTag(null);
        this.contentRoot = (ConstraintLayout) os[1];
        this.contentRoot.setTag(null);
        // Registers the toolbar binding as a child so it shares this binding's lifecycle owner.
        setContainedBinding(toolbarBinding);
        // Stores this binding as the root view's tag, which is how
        // DataBindingUtil.getBinding(root) finds it later.
        setRootTag(root);
        // Schedules the first rebind, which also invalidates the toolbar binding.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the work starts, so an invalidateAll from
        // another thread during the pass leaves a non-zero value that triggers a new pass.
        synchronized (this) {
            this.pendingFlags = 0L;
        }
        // Runs the toolbar binding's pending work in the same pass as this screen.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        // With nothing of its own pending, the result depends on the toolbar binding alone.
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        // Invalidates the toolbar first, so the executeBindings pass requested next also refreshes
        // it.
        toolbarBinding.invalidateAll();
        requestRebind();
    }
}
