/*
 * Holds the three views of an image row as public final fields: a label text, an image and a value
 * text. Subclasses set them once through the protected constructor, after it passes the component,
 * root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView valueText;

    protected ImageRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView labelText, AppCompatImageView imageView,
            AppCompatTextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.imageView = imageView;
        this.valueText = valueText;
    }
}
