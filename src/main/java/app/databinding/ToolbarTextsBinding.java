/*
 * Declares the references for a screen with an included toolbar and seven text labels; a subclass
 * supplies them through the constructor, and each is stored in a final public field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTextsBinding extends ViewDataBinding {
    /**
     * This is the binding of the included toolbar layout rather than a view, and the subclass
     * keeps it in step with this binding.
     */
    public final ToolbarBinding toolbarBinding;
    /**
     * ToolbarTextsBindingImpl fills labelText1 to labelText7 from slots 5, 6, 8, 3, 2, 4 and 7,
     * not in name order.
     */
    public final AppCompatTextView labelText1;
    public final AppCompatTextView labelText2;
    public final AppCompatTextView labelText3;
    public final AppCompatTextView labelText4;
    public final AppCompatTextView labelText5;
    public final AppCompatTextView labelText6;
    public final AppCompatTextView labelText7;

    protected ToolbarTextsBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding toolbarBinding,
                                  AppCompatTextView labelText1, AppCompatTextView labelText2,
                                  AppCompatTextView labelText3,AppCompatTextView labelText4,AppCompatTextView labelText5,
                                  AppCompatTextView labelText6,AppCompatTextView labelText7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6 = labelText6;
        this.labelText7 = labelText7;
    }
}
