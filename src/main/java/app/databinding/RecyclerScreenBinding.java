/*
 * Binds a screen with a toolbar, a message text and a RecyclerView. mapBindings fills seven slots,
 * and the constructor passes six of them to RecyclerPanelBaseBinding and keeps the root
 * ConstraintLayout. A rebind clears pendingFlags and runs the headerToolbar binding, and
 * invalidation and pending checks include that binding. onFieldChange sets bit 1 for local field
 * 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIdTable;

public class RecyclerScreenBinding extends RecyclerPanelBaseBinding {

    private static final ViewDataBinding.IncludedLayouts TOOLBAR_INCLUDE_INFO;

    static {
        // The include sits in the root in slot 0 and its binding goes to slot 1.
        TOOLBAR_INCLUDE_INFO = new ViewDataBinding.IncludedLayouts(7);
        TOOLBAR_INCLUDE_INFO.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{LayoutIds.toolbar});
    }

    private static final SparseIntArray RECYCLER_VIEW_IDS;

    static {
        RECYCLER_VIEW_IDS = new SparseIntArray();
        RECYCLER_VIEW_IDS.put(ViewIdTable.guidelineEnd, 2);
        RECYCLER_VIEW_IDS.put(ViewIdTable.guidelineStart, 3);
        RECYCLER_VIEW_IDS.put(ViewIdTable.guidelineTop, 4);
        RECYCLER_VIEW_IDS.put(ViewIdTable.messageText, 5);
        RECYCLER_VIEW_IDS.put(ViewIdTable.recyclerView, 6);
    }

    private final ConstraintLayout rootLayout;

    private long pendingFlags = -1;

    public RecyclerScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, TOOLBAR_INCLUDE_INFO, RECYCLER_VIEW_IDS));
    }

    private RecyclerScreenBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Arguments go in as guidelineStart (slot 3), guidelineEnd (slot 2), guidelineTop (slot
        // 4), the RecyclerView (slot 6), the toolbar binding (slot 1) and messageText (slot 5).
        super(bindingComponent, root, 1, (Guideline) os[3], (Guideline) os[2], (Guideline) os[4], (RecyclerView) os[6], (ToolbarBinding) os[1], (AppCompatTextView) os[5]);
        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag(null);
        // Makes the toolbar binding a child so it follows this binding's lifecycle owner.
        setContainedBinding(headerToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
        // Runs the toolbar's pending bindings in the same pass.
        ViewDataBinding.executeBindingsOn(headerToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        return headerToolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending bit 1, but 2 still keeps the binding pending.
            this.pendingFlags = 2L;
        }
        headerToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding declares no variables of its own.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // The included toolbar binding changed; mark this binding dirty.
            synchronized (this) {
                this.pendingFlags |= 1L;
            }
            // Returning true makes ViewDataBinding request a rebind, and the next executeBindings
            // clears bit 1.
            return true;
        }
        return false;
    }
}
