package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

/**
 * Base for a form with a progress bar, two groups, five guidelines, eighteen text views, and two
 * nested bindings: the toolbar and fdeParameter.
 */
public abstract class ProgressFormBinding extends androidx.databinding.j_2 {
    public final Group group1;
    public final Group group2;
    public final Guideline guideline;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline guideline4;
    /**
     * A nested binding, not a view. Owners are expected to cascade q() and s() into it.
     */
    public final DetailFormBinding fdeParameter;
    public final ProgressBar progressBar;
    public final ToolbarBinding toolbar;
    public final AppCompatTextView text1;
    public final AppCompatTextView text2;
    public final AppCompatTextView text3;
    public final AppCompatTextView text4;
    public final AppCompatTextView text5;
    public final AppCompatTextView text6;
    public final AppCompatTextView text7;
    public final AppCompatTextView text8;
    public final AppCompatTextView text9;
    public final AppCompatTextView text10;
    public final AppCompatTextView text11;
    public final AppCompatTextView text12;
    public final AppCompatTextView text13;
    public final AppCompatTextView text14;
    public final AppCompatTextView text15;
    public final AppCompatTextView text16;
    public final AppCompatTextView text17;
    public final AppCompatTextView text18;

    /**
     * All 30 arguments are stored as given. The order of the parameters defines the slot contract
     * for subclasses.
     */
    protected ProgressFormBinding(Object bindingComponent, View view, int localFieldCount, Group group1, Group group2, Guideline guideline, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4, DetailFormBinding fdeParameter, ProgressBar progressBar, ToolbarBinding toolbarBinding, AppCompatTextView text1, AppCompatTextView text2, AppCompatTextView text3, AppCompatTextView text4, AppCompatTextView text5, AppCompatTextView text6, AppCompatTextView text7, AppCompatTextView text8, AppCompatTextView text9, AppCompatTextView text10, AppCompatTextView text11, AppCompatTextView text12, AppCompatTextView text13, AppCompatTextView text14, AppCompatTextView text15, AppCompatTextView text16, AppCompatTextView text17, AppCompatTextView text18) {
        super(bindingComponent, view, localFieldCount);
        this.group1 = group1;
        this.group2 = group2;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.fdeParameter = fdeParameter;
        this.progressBar = progressBar;
        this.toolbar = toolbarBinding;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.text13 = text13;
        this.text14 = text14;
        this.text15 = text15;
        this.text16 = text16;
        this.text17 = text17;
        this.text18 = text18;
    }
}
