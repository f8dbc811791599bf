/*
 * Holds final references to the two guidelines and two text views of a section layout. A subclass
 * constructor such as SectionBinding fills them once from the slots that mapBindings returns, and
 * the class runs no bound expressions of its own.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base data binding class (used for SectionBinding)
 */
public abstract class ContentBaseBinding extends ViewDataBinding {
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final AppCompatTextView labelText;
    public final AppCompatTextView valueText;

    protected ContentBaseBinding(Object root, View view, int localFieldCount,
            Guideline startGuideline, Guideline endGuideline, AppCompatTextView labelText, AppCompatTextView valueText) {
        super(root, view, localFieldCount);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.labelText = labelText;
        this.valueText = valueText;
    }
}
