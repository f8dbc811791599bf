/*
 * Declares the views of a screen with an included toolbar, two images, a progress bar and eight
 * text labels. A subclass passes them into the one constructor, which stores each unchanged.
 * toolbarBinding is not a view but the binding of the included toolbar layout, so the toolbar's
 * views are reached through it.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressImageBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final AppCompatImageView leftImage;
    public final AppCompatImageView rightImage;
    public final ProgressBar progressBar;
    /**
     * ProgressImageBindingImpl forwards invalidation, pending checks and binding passes to this
     * included binding.
     */
    public final ToolbarBinding toolbarBinding;
    /**
     * ProgressImageBindingImpl fills labelText1 to labelText8 from slots 9, 3, 13, 11, 7, 5, 8 and
     * 12, so the number in a name is not its slot.
     */
    public final AppCompatTextView labelText1;
    public final AppCompatTextView labelText2;
    public final AppCompatTextView labelText3;
    public final AppCompatTextView labelText4;
    public final AppCompatTextView labelText5;
    public final AppCompatTextView labelText6;
    public final AppCompatTextView labelText7;
    public final AppCompatTextView labelText8;


    protected ProgressImageBinding(Object _bindingComponent, View _root, int _localFieldCount,RelativeLayout rootLayout, AppCompatImageView leftImage,
                                   AppCompatImageView rightImage, ProgressBar progressBar,
                                   ToolbarBinding toolbarBinding,AppCompatTextView labelText1,AppCompatTextView labelText2,
                                   AppCompatTextView labelText3,AppCompatTextView labelText4,AppCompatTextView labelText5,
                                   AppCompatTextView labelText6,AppCompatTextView labelText7,AppCompatTextView labelText8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.progressBar = progressBar;
        this.toolbarBinding = toolbarBinding;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6=labelText6;
        this.labelText7=labelText7;
        this.labelText8=labelText8;
    }
}
