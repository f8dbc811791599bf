/*
 * Holds typed references to the views of an edit form: two buttons, a check box, a text input,
 * four guidelines and five text views. The class is abstract and only stores what its constructor
 * receives. The three leading arguments go unchanged to ViewDataBinding, and each remaining view
 * is kept in a public final field. A subclass that locates the views must therefore pass them in
 * the parameter order declared here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final AppCompatButton setButton;
    @NonNull
    public final AppCompatCheckBox notApplicableCheck;
    @NonNull
    public final AppCompatEditText valueInput;
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final Guideline guideline4;
    @NonNull
    public final AppCompatTextView maxLabel;
    @NonNull
    public final AppCompatTextView maxValue;
    @NonNull
    public final AppCompatTextView minLabel;
    @NonNull
    public final AppCompatTextView minValue;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Arguments are stored in the order given. The first button argument goes to cancelButton,
     * so callers must pass the views in exactly this order.
     */
    protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton button, AppCompatButton setButton,
            AppCompatCheckBox notApplicableCheck, AppCompatEditText valueInput,
            Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4,
            AppCompatTextView maxLabel, AppCompatTextView maxValue, AppCompatTextView minLabel,
            AppCompatTextView minValue, AppCompatTextView titleText) {
        // ViewDataBinding receives the binding component, the root view and the count of locally
        // observed fields; nothing else in this class reads them.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = button;
        this.setButton = setButton;
        this.notApplicableCheck = notApplicableCheck;
        this.valueInput = valueInput;
        // The four guidelines are stored in argument order, so guideline1 is whichever guideline
        // the caller passes first.
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.maxLabel = maxLabel;
        this.maxValue = maxValue;
        this.minLabel = minLabel;
        this.minValue = minValue;
        this.titleText = titleText;
    }
}
