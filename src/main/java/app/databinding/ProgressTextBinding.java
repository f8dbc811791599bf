/*
 * Abstract holder for a ContentLoadingProgressBar and a text label, stored as given;
 * ProgressLinearBinding supplies them from slots 1 and 2 of its mapped views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

public abstract class ProgressTextBinding extends androidx.databinding.ViewDataBinding {
    public final ContentLoadingProgressBar progressBar;
    public final AppCompatTextView label;

    protected ProgressTextBinding(Object bindingComponent, View view, int localFieldCount, ContentLoadingProgressBar progressBar, AppCompatTextView label) {
        super(bindingComponent, view, localFieldCount);
        this.progressBar = progressBar;
        this.label = label;
    }
}
