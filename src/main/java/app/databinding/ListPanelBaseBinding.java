/*
 * Abstract holder of a list panel's ListView and its start and end guidelines; a subclass passes
 * them after the binding component, root and local field count, and the constructor only stores
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ListPanelBaseBinding extends ViewDataBinding {
    @NonNull
    public final ListView itemList;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;

    protected ListPanelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ListView list, Guideline start, Guideline end) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = list;
        this.startGuideline = start;
        this.endGuideline = end;
    }
}
