package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

/**
 * Base data binding class for a layout hosting a ComposeView and a toolbar
 */
public abstract class ComposeHostBaseBinding extends ViewDataBinding {
    /**
     * A ComposeView hosts the Compose content beside a data-bound included toolbar.
     */
    public final ComposeView composeView;
    public final ToolbarBinding toolbarBinding;

    protected ComposeHostBaseBinding(Object root, View view, int localFieldCount, ComposeView composeView, ToolbarBinding toolbarBinding) {
        // Stores both views; subclasses decide which slots supply them.
        super(root, view, localFieldCount);
        this.composeView = composeView;
        this.toolbarBinding = toolbarBinding;
    }
}
