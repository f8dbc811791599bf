/*
 * Declares the view fields of a keypad screen: a title, thirteen key buttons, eleven value text
 * views, four guidelines, an action group and the binding of an included toolbar. The constructor
 * stores what a generated subclass finds in the inflated layout, so every field is final and set
 * once.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class KeypadScreenBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;

    /**
     * This class attaches no listeners to the key buttons; click handling is wired by whoever
     * holds the binding.
     */
    public final AppCompatButton keyButton1;

    public final AppCompatButton keyButton2;

    public final AppCompatButton keyButton3;

    public final AppCompatButton keyButton4;

    public final AppCompatButton keyButton5;

    public final AppCompatButton keyButton6;

    public final AppCompatButton keyButton7;

    public final AppCompatButton keyButton8;

    public final AppCompatButton keyButton9;

    public final AppCompatButton keyButton10;

    public final AppCompatButton keyButton11;

    public final AppCompatButton keyButton12;

    public final AppCompatButton keyButton13;

    /**
     * Guidelines are not drawn; views constrained to one move when its position changes.
     */
    public final Guideline startGuideline;

    public final Guideline centerGuideline;

    public final Guideline endGuideline;

    /**
     * Setting this Group's visibility applies it to each view the Group references.
     */
    public final Group actionGroup;

    public final Guideline bottomGuideline;

    /**
     * Holds a binding object, not a view. The toolbar's views are reached through it, for example
     * toolbarBinding.titleText, which is a separate view from the titleText field above.
     */
    public final ToolbarBinding toolbarBinding;

    /**
     * No bound expression writes to the value views; their text is set from outside the binding.
     */
    public final AppCompatTextView valueText1;

    public final AppCompatTextView valueText2;

    public final AppCompatTextView valueText3;

    public final AppCompatTextView valueText4;

    public final AppCompatTextView valueText5;

    public final AppCompatTextView valueText6;

    public final AppCompatTextView valueText7;

    public final AppCompatTextView valueText8;

    public final AppCompatTextView valueText9;

    public final AppCompatTextView valueText10;

    public final AppCompatTextView valueText11;

    /**
     * The parameter order is the contract with the generated subclass, which casts each mapping
     * slot into this list by position. Changing the order without changing those casts would put
     * views in the wrong fields or throw ClassCastException.
     */
    protected KeypadScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView titleText, AppCompatButton keyButton1, AppCompatButton keyButton2,
            AppCompatButton keyButton3, AppCompatButton keyButton4, AppCompatButton keyButton5,
            AppCompatButton keyButton6, AppCompatButton keyButton7, AppCompatButton keyButton8,
            AppCompatButton keyButton9, AppCompatButton keyButton10, AppCompatButton keyButton11,
            AppCompatButton keyButton12, AppCompatButton keyButton13, Guideline startGuideline,
            Guideline centerGuideline, Guideline endGuideline, Group actionGroup,
            Guideline bottomGuideline, ToolbarBinding toolbarBinding, AppCompatTextView valueText1,
            AppCompatTextView valueText2, AppCompatTextView valueText3, AppCompatTextView valueText4,
            AppCompatTextView valueText5, AppCompatTextView valueText6, AppCompatTextView valueText7,
            AppCompatTextView valueText8, AppCompatTextView valueText9, AppCompatTextView valueText10,
            AppCompatTextView valueText11) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.keyButton1 = keyButton1;
        this.keyButton2 = keyButton2;
        this.keyButton3 = keyButton3;
        this.keyButton4 = keyButton4;
        this.keyButton5 = keyButton5;
        this.keyButton6 = keyButton6;
        this.keyButton7 = keyButton7;
        this.keyButton8 = keyButton8;
        this.keyButton9 = keyButton9;
        this.keyButton10 = keyButton10;
        this.keyButton11 = keyButton11;
        this.keyButton12 = keyButton12;
        this.keyButton13 = keyButton13;
        this.startGuideline = startGuideline;
        this.centerGuideline = centerGuideline;
        this.endGuideline = endGuideline;
        this.actionGroup = actionGroup;
        this.bottomGuideline = bottomGuideline;
        // Stored like the views, although its mapping slot holds a binding rather than a view.
        this.toolbarBinding = toolbarBinding;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
        this.valueText8 = valueText8;
        this.valueText9 = valueText9;
        this.valueText10 = valueText10;
        this.valueText11 = valueText11;
    }
}
