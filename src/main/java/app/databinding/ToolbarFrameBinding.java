/*
 * Declares the abstract base for a layout with a header FrameLayout and an included toolbar. Both
 * are held as final fields set once through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarFrameBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout headerFrame;
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * flHeader is stored as headerFrame; the toolbar argument is the included layout's own
     * binding, not a View.
     */
    protected ToolbarFrameBinding(Object bindingComponent,
                                  View root,
                                  int localFieldCount,
                                  FrameLayout flHeader,
                                  ToolbarBinding toolbar) {
        super(bindingComponent,
                root,
                localFieldCount);
        headerFrame = flHeader;
        this.toolbar = toolbar;
    }
}
