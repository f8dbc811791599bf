/*
 * Abstract holder for three guidelines, a RecyclerView, three text views and a nested toolbar
 * binding, stored in public final fields in the order passed. RecyclerTextsBinding fills it from
 * its mapped slots and forwards its executeBindings, hasPendingBindings and invalidateAll to the
 * toolbar.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbar;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView headerText;

    /**
     * firstText, secondText and headerText are told apart only by position. RecyclerTextsBinding
     * passes the views with ids textView16, textView17 and textView28, in that order.
     */
    protected RecyclerTextBinding(Object bindingComponent, View view, int localFieldCount, Guideline guideline1, Guideline guideline2, Guideline guideline3, RecyclerView recyclerView, ToolbarBinding toolbarBinding, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView headerText) {
        super(bindingComponent, view, localFieldCount);
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.recyclerView = recyclerView;
        this.toolbar = toolbarBinding;
        this.firstText = firstText;
        this.secondText = secondText;
        this.headerText = headerText;
    }
}
