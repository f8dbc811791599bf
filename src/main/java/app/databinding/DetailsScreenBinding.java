/*
 * Declares the public view fields of a details screen: a submit button, three ConstraintLayout
 * groups, three guidelines, 22 numbered label views and six extra text views. A generated subclass
 * finds each view and passes it to the constructor, which only stores it, so every field is final
 * and set once. No variables or observable fields are declared here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class DetailsScreenBinding extends ViewDataBinding {

    public final AppCompatButton submitButton;

    /**
     * Setting a Group's visibility applies that visibility to each view the Group references, so
     * one call shows or hides them together.
     */
    public final Group statusGroup;

    public final Group detailGroup;

    public final Group actionGroup;

    /**
     * Guidelines are not drawn; views constrained to one move when its position changes.
     */
    public final Guideline topGuideline;

    public final Guideline middleGuideline;

    public final Guideline bottomGuideline;

    /**
     * No bound expression writes to the label views; the binding only exposes them, so their text
     * comes from the layout or from callers.
     */
    public final AppCompatTextView labelText1;

    public final AppCompatTextView labelText2;

    public final AppCompatTextView labelText3;

    public final AppCompatTextView labelText4;

    public final AppCompatTextView labelText5;

    public final AppCompatTextView labelText6;

    public final AppCompatTextView labelText7;

    public final AppCompatTextView labelText8;

    public final AppCompatTextView labelText9;

    public final AppCompatTextView labelText10;

    public final AppCompatTextView labelText11;

    public final AppCompatTextView labelText12;

    public final AppCompatTextView labelText13;

    public final AppCompatTextView labelText14;

    public final AppCompatTextView labelText15;

    public final AppCompatTextView labelText16;

    public final AppCompatTextView labelText17;

    public final AppCompatTextView labelText18;

    public final AppCompatTextView labelText19;

    public final AppCompatTextView labelText20;

    public final AppCompatTextView labelText21;

    public final AppCompatTextView labelText22;

    /**
     * Stored the same way as the labels, but their mapping slots are interleaved with the labels'
     * slots: extraText1 is slot 10, between labelText8 at 9 and labelText17 at 12.
     */
    public final AppCompatTextView extraText1;

    public final AppCompatTextView extraText2;

    public final AppCompatTextView extraText3;

    public final AppCompatTextView extraText4;

    public final AppCompatTextView extraText5;

    public final AppCompatTextView extraText6;

    /**
     * Parameters arrive in field order, which differs from the slot order of the mapping array.
     * The subclass casts each slot into the matching position, so adding or moving a view means
     * changing both this list and that cast list.
     */
    protected DetailsScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton submitButton, Group statusGroup, Group detailGroup, Group actionGroup,
            Guideline topGuideline, Guideline middleGuideline, Guideline bottomGuideline,
            AppCompatTextView labelText1, AppCompatTextView labelText2, AppCompatTextView labelText3,
            AppCompatTextView labelText4, AppCompatTextView labelText5, AppCompatTextView labelText6,
            AppCompatTextView labelText7, AppCompatTextView labelText8, AppCompatTextView labelText9,
            AppCompatTextView labelText10, AppCompatTextView labelText11, AppCompatTextView labelText12,
            AppCompatTextView labelText13, AppCompatTextView labelText14, AppCompatTextView labelText15,
            AppCompatTextView labelText16, AppCompatTextView labelText17, AppCompatTextView labelText18,
            AppCompatTextView labelText19, AppCompatTextView labelText20, AppCompatTextView labelText21,
            AppCompatTextView labelText22, AppCompatTextView extraText1, AppCompatTextView extraText2,
            AppCompatTextView extraText3, AppCompatTextView extraText4, AppCompatTextView extraText5,
            AppCompatTextView extraText6) {
        // _localFieldCount tells the base class how many observable fields to track;
        // DetailsScreenBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.statusGroup = statusGroup;
        this.detailGroup = detailGroup;
        this.actionGroup = actionGroup;
        this.topGuideline = topGuideline;
        this.middleGuideline = middleGuideline;
        this.bottomGuideline = bottomGuideline;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6 = labelText6;
        this.labelText7 = labelText7;
        this.labelText8 = labelText8;
        this.labelText9 = labelText9;
        this.labelText10 = labelText10;
        this.labelText11 = labelText11;
        this.labelText12 = labelText12;
        this.labelText13 = labelText13;
        this.labelText14 = labelText14;
        this.labelText15 = labelText15;
        this.labelText16 = labelText16;
        this.labelText17 = labelText17;
        this.labelText18 = labelText18;
        this.labelText19 = labelText19;
        this.labelText20 = labelText20;
        this.labelText21 = labelText21;
        this.labelText22 = labelText22;
        this.extraText1 = extraText1;
        this.extraText2 = extraText2;
        this.extraText3 = extraText3;
        this.extraText4 = extraText4;
        this.extraText5 = extraText5;
        this.extraText6 = extraText6;
    }

}
