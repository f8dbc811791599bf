/*
 * Builds the refresh-list binding from an inflated ConstraintLayout root that includes a toolbar
 * layout. mapBindings fills a 7-slot array: slot 0 is the root, slot 1 the toolbar binding created
 * from the include, and slots 2 to 6 the views in viewsWithIds. The local dirtyFlags and the
 * toolbar binding move together: invalidateAll invalidates both, executeBindings clears the flag
 * and runs the toolbar's bindings, and hasPendingBindings checks both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.DrawableIds;
import app.res.ViewIdTable;

public class RefreshListContentBinding extends RefreshListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits in the root (slot 0), is tagged toolbar, binds into slot 1 and inflates
        // layout DrawableIds.toolbar.
        includes.setIncludes(0,
                new String[]{"toolbar"},
                new int[]{1},
                new int[]{DrawableIds.toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIdTable.guideline75right, 2);
        viewsWithIds.put(ViewIdTable.guideline25left, 3);
        viewsWithIds.put(ViewIdTable.listTitle, 4);
        viewsWithIds.put(ViewIdTable.refreshLayout, 5);
        viewsWithIds.put(ViewIdTable.list, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public RefreshListContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, the toolbar include and the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private RefreshListContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass order: guideline25left from slot 3, then guideline75right
        // from slot 2, then the list, refreshLayout, the toolbar binding and listTitle.
        super(bindingComponent, root, 1,
                (Guideline) bindings[3],
                (Guideline) bindings[2],
                (ListView) bindings[6],
                (SwipeRefreshLayout) bindings[5],
                (ToolbarBinding) bindings[1],
                (TextView) bindings[4]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // this binding.
        setContainedBinding(toolbar);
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
            dirtyFlags = 0;
        }
        // Runs the toolbar's pending work in this same pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if the included toolbar still has work, even when this binding's own flag is
        // clear.
        return toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The toolbar is invalidated too, so a full refresh of this screen also redraws the
        // included layout.
        toolbar.invalidateAll();
        requestRebind();
    }
}
