/*
 * Abstract base that keeps three guidelines and six text views from its constructor, plus six
 * protected strings that have no setter here. TextColumnBinding reads those strings in its binding
 * pass and writes each one into one of text1 to text6.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

public abstract class GuidelineTextBinding extends androidx.databinding.ViewDataBinding {
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final AppCompatTextView text1;
    public final AppCompatTextView text2;
    public final AppCompatTextView text3;
    public final AppCompatTextView text4;
    public final AppCompatTextView text5;
    public final AppCompatTextView text6;
    /**
     * These start as null. TextColumnBinding copies them into the text views, and the pairing is
     * not by name: titleText ends up in text5 rather than text1.
     */
    protected String titleText;
    protected String subtitleText;
    protected String labelText;
    protected String valueText;
    protected String hintText;
    protected String detailText;

    protected GuidelineTextBinding(Object bindingComponent, View view, int localFieldCount, Guideline guideline1, Guideline guideline2, Guideline guideline3, AppCompatTextView text1, AppCompatTextView text2, AppCompatTextView text3, AppCompatTextView text4, AppCompatTextView text5, AppCompatTextView text6) {
        super(bindingComponent, view, localFieldCount);
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
    }
}
