/*
 * Declares the view references for a layout with a RecyclerView, three guidelines and an included
 * toolbar, whose binding object is kept in toolbarBinding. A subclass passes all five in through
 * the constructor, and each is stored unchanged in a final field.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public final Guideline startGuideline;
    public final Guideline middleGuideline;
    public final Guideline endGuideline;

    public final RecyclerView itemList;
    public final ToolbarBinding toolbarBinding;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline startGuideline, Guideline middleGuideline, Guideline endGuideline, RecyclerView itemList, ToolbarBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.middleGuideline = middleGuideline;
        this.endGuideline = endGuideline;
        this.itemList = itemList;
        this.toolbarBinding = toolbarBinding;
    }
}
