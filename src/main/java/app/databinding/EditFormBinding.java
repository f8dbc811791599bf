package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

/**
 * Base for an edit form: two buttons, a check box, an input field, four guidelines and five
 * labels.
 */
public abstract class EditFormBinding extends androidx.databinding.j_2 {
    public final AppCompatButton button1;
    public final AppCompatButton button2;
    public final AppCompatCheckBox checkBox;
    public final AppCompatEditText editText;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline guideline4;
    public final AppCompatTextView text1;
    public final AppCompatTextView text2;
    public final AppCompatTextView text3;
    public final AppCompatTextView text4;
    public final AppCompatTextView text5;

    /**
     * Fields are assigned once, in parameter order, with no null checks.
     */
    protected EditFormBinding(Object bindingComponent, View view, int localFieldCount, AppCompatButton button1, AppCompatButton button2, AppCompatCheckBox checkBox, AppCompatEditText editText, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4, AppCompatTextView text1, AppCompatTextView text2, AppCompatTextView text3, AppCompatTextView text4, AppCompatTextView text5) {
        super(bindingComponent, view, localFieldCount);
        this.button1 = button1;
        this.button2 = button2;
        this.checkBox = checkBox;
        this.editText = editText;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }
}
