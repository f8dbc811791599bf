/*
 * Declares the abstract base for a pull-to-refresh list screen. It holds final references to two
 * guidelines, a ListView, its SwipeRefreshLayout, a title TextView and the binding of an included
 * toolbar. A subclass assigns all of them once through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {

    /**
     * guideline25left is stored here as guidelineStart, and guideline75right on the next line as
     * guidelineEnd.
     */
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    @NonNull
    public final ListView listView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * This is the included toolbar's own binding; its views are reached through it.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView title;

    /**
     * Each argument is stored in the field at its matching position, so a subclass must pass the
     * views in this order.
     */
    protected RefreshListBinding(Object bindingComponent,
                                 View root,
                                 int localFieldCount,
                                 Guideline guideline25left,
                                 Guideline guideline75right,
                                 ListView list,
                                 SwipeRefreshLayout refreshLayout,
                                 ToolbarBinding toolbar,
                                 TextView title) {
        super(bindingComponent,
                root,
                localFieldCount);
        guidelineStart = guideline25left;
        guidelineEnd = guideline75right;
        listView = list;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.title = title;
    }
}
