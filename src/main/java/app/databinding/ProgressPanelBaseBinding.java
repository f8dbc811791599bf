/*
 * Abstract holder of a progress panel's views: a progress bar, three guidelines and six text
 * views, each stored once in a public final field by the constructor. Subclasses must pass them in
 * parameter order: progress bar, start, end and top guidelines, then the six text views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressPanelBaseBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final Guideline topGuideline;

    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView valueText;
    @NonNull public final TextView unitText;
    @NonNull public final TextView statusText;
    @NonNull public final TextView footerText;

    /**
     * Parameter names differ from the fields they fill: tLabel goes to titleText, cLabel to
     * subtitleText, tValue to valueText, aValue to unitText, fValue to statusText and rValue to
     * footerText.
     */
    protected ProgressPanelBaseBinding(Object _bindingComponent, View _root, final int _localFieldCount,
            ProgressBar progress, Guideline start, Guideline end, Guideline top,
            TextView tLabel, TextView cLabel,
            TextView tValue, TextView aValue, TextView fValue,
            TextView rValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progress;
        this.startGuideline = start;
        this.endGuideline = end;
        this.topGuideline = top;
        this.titleText = tLabel;
        this.subtitleText = cLabel;
        this.valueText = tValue;
        this.unitText = aValue;
        this.statusText = fValue;
        this.footerText = rValue;
    }
}
