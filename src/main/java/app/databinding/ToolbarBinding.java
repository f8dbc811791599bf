/*
 * Exposes the views of a toolbar layout: a back button, title and subtitle text views, and the
 * Toolbar, which is the layout's root. The keypad, tabbed and form bindings in this package each
 * hold one of these for their included toolbar.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final AppCompatImageButton backButton;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final Toolbar toolbar;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageButton backButton, AppCompatTextView titleText, AppCompatTextView subtitleText,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

}
