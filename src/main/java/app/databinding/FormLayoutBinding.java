/*
 * Declares the typed view references for a form with a title, an input field, a group of five
 * radio buttons, a check box and buttons, placed by three guidelines. A subclass looks the views
 * up and passes them in through the single constructor, after which every field is final and
 * public for direct use.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.customviews.CustomEditText;

public abstract class FormLayoutBinding extends ViewDataBinding {

    public final Button confirmButton;

    /**
     * This is an ImageButton rather than a Button, so code that uses it as a Button will not
     * compile.
     */
    public final ImageButton helpButton;
    public final Button cancelButton;
    public final CustomEditText inputField;
    public final CheckBox rememberCheckBox;
    public final Guideline topGuideline;
    public final Guideline middleGuideline;
    public final Guideline bottomGuideline;
    public final LinearLayout buttonRowLayout;
    /**
     * FormLayoutBindingImpl fills the five radio fields from slots 12, 11, 14, 15 and 13 in that
     * order, so field order does not follow slot order.
     */
    public final RadioButton firstOptionRadio;
    public final RadioButton secondOptionRadio;
    public final RadioButton thirdOptionRadio;
    public final RadioButton fourthOptionRadio;
    public final RadioButton fifthOptionRadio;
    public final RadioGroup optionGroup;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView messageText;

    /**
     * The parameter order here fixes the argument order a subclass must use; each argument is
     * stored as given.
     */
    protected FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, ImageButton helpButton, Button cancelButton, CustomEditText inputField, CheckBox rememberCheckBox, Guideline topGuideline, Guideline middleGuideline, Guideline bottomGuideline, LinearLayout buttonRowLayout, RadioButton firstOptionRadio, RadioButton secondOptionRadio, RadioButton thirdOptionRadio, RadioButton fourthOptionRadio, RadioButton fifthOptionRadio, RadioGroup optionGroup, TextView titleText, TextView subtitleText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.helpButton = helpButton;
        this.cancelButton = cancelButton;
        this.inputField = inputField;
        this.rememberCheckBox = rememberCheckBox;
        this.topGuideline = topGuideline;
        this.middleGuideline = middleGuideline;
        this.bottomGuideline = bottomGuideline;
        this.buttonRowLayout = buttonRowLayout;
        this.firstOptionRadio = firstOptionRadio;
        this.secondOptionRadio = secondOptionRadio;
        this.thirdOptionRadio = thirdOptionRadio;
        this.fourthOptionRadio = fourthOptionRadio;
        this.fifthOptionRadio = fifthOptionRadio;
        this.optionGroup = optionGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
    }

}
