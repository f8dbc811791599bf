/*
 * Holds the view references for a row of two buttons and two text views, plus four string labels.
 * The view fields are fixed in the constructor, and the subclass's i() reads the protected labels
 * to fill those views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsWithLabelsBinding extends ViewDataBinding {

    public final Button firstButton;
    public final Button secondButton;
    public final LinearLayout buttonRowLayout;
    public final TextView firstText;
    public final TextView secondText;



    /**
     * The labels start null, and i() copies all four into locals at the start of each pass.
     */
    protected String secondLabel;
    protected String firstLabel;
    protected String thirdLabel;
    protected String fourthLabel;


    protected ButtonsWithLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button firstButton, Button secondButton, LinearLayout buttonRowLayout, TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.buttonRowLayout = buttonRowLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
