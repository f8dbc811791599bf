/*
 * Abstract holder for three guidelines, a RecyclerView, a text view and a nested toolbar binding,
 * each stored in a public final field exactly as passed. RecyclerToolbarBinding supplies them from
 * its mapped slots.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends androidx.databinding.ViewDataBinding {
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final RecyclerView recyclerView;
    /**
     * A binding rather than a view; RecyclerToolbarBinding forwards its q() and s() calls to it.
     */
    public final ToolbarBinding toolbar;
    public final AppCompatTextView textView;

    protected RecyclerBinding(Object bindingComponent, View view, int localFieldCount, Guideline guideline1, Guideline guideline2, Guideline guideline3, RecyclerView recyclerView, ToolbarBinding toolbarBinding, AppCompatTextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.recyclerView = recyclerView;
        this.toolbar = toolbarBinding;
        this.textView = textView;
    }
}
