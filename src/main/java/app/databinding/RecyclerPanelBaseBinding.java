/*
 * Abstract holder of a panel with three guidelines, a RecyclerView, an included toolbar binding
 * and a text view, each stored once in a public final field. Subclasses pass them after the
 * component, root and local field count, in the order start, end and top guideline, then list,
 * header toolbar and text.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPanelBaseBinding extends ViewDataBinding {
    @NonNull public final Guideline startGuideline;
    @NonNull public final Guideline endGuideline;
    @NonNull public final Guideline topGuideline;
    @NonNull public final RecyclerView itemList;
    /**
     * An included layout's binding, not a view.
     */
    @NonNull public final ToolbarBinding headerToolbar;
    @NonNull public final AppCompatTextView emptyText;

    protected RecyclerPanelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline start, Guideline end, Guideline top,
            RecyclerView list, ToolbarBinding header, AppCompatTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = start;
        this.endGuideline = end;
        this.topGuideline = top;
        this.itemList = list;
        this.headerToolbar = header;
        this.emptyText = text;
    }
}
