/*
 * Binds a list screen layout that declares no variables. Mapping fills six slots, and the private
 * constructor passes the guidelines, the RecyclerView and the included toolbar binding to
 * RecyclerListBinding. The only work on each rebind is forwarding it to the toolbar. A pending
 * flag, -1 at first, is set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ViewIdTable;

/**
 * Binding for a list screen: toolbar, three guidelines and the list, with no bound expressions.
 */
public class RecyclerListBindingImpl extends RecyclerListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDE_INFO;

    static {
        // The toolbar is included under the root in slot 1.
        INCLUDE_INFO = new ViewDataBinding.IncludedLayouts(6);
        // The include's layout id comes from DrawableIds.toolbar. Index 0 puts the include under
        // the root view.
        INCLUDE_INFO.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{DrawableIds.toolbar});
    }

    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Slots 2 to 4 are the guidelines and slot 5 is the list. These numbers must stay in step
        // with the os indexes the constructor reads.
        VIEW_IDS.put(ViewIdTable.guidelineStart, 2);
        VIEW_IDS.put(ViewIdTable.guidelineCenter, 3);
        VIEW_IDS.put(ViewIdTable.guidelineEnd, 4);
        VIEW_IDS.put(ViewIdTable.itemList, 5);
    }

    private final ConstraintLayout rootLayout;

    private long pendingFlags = -1;

    public RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDE_INFO, VIEW_IDS));
    }

    private RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        // The superclass takes the toolbar binding last even though it sits in slot 1, so the
        // argument order does not follow the slot order. The 1 is the local field count handed to
        // ViewDataBinding.
        super(bindingComponent, root, 1,
            (Guideline) os[2],
            (Guideline) os[3],
            (Guideline) os[4],
            (RecyclerView) os[5],
            (ToolbarBinding) os[1]);
        // Slot 0 is the root view itself, so the layout's root must be a ConstraintLayout or this
        // cast throws.
        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag(null);
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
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
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        // Any nonzero flag means pending. For example, invalidateAll sets 2 and hasPendingBindings
        // returns true. After executeBindings sets 0, it returns only what toolbarBinding reports.
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }
}
