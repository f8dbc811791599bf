package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base data binding class (used for ProfileScreenBinding)
 */
public abstract class RecyclerScreenBaseBinding extends ViewDataBinding {
    /**
     * Views filled in by the subclass from the mapped array; the names do not follow the order of
     * the view ids.
     */
    public final Guideline topGuideline;
    public final Guideline middleGuideline;
    public final Guideline bottomGuideline;
    public final ToolbarBinding toolbarBinding;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView textView3;
    public final AppCompatTextView textView4;
    public final AppCompatTextView textView5;
    public final AppCompatTextView textView6;
    public final AppCompatTextView textView7;
    public final AppCompatTextView textView8;
    public final AppCompatTextView textView9;
    public final AppCompatTextView textView10;
    public final AppCompatTextView textView11;
    public final AppCompatTextView textView12;
    public final AppCompatTextView textView13;
    public final AppCompatTextView textView14;
    public final AppCompatTextView textView15;
    public final AppCompatTextView textView16;
    public final AppCompatTextView textView17;
    public final AppCompatTextView textView18;

    /**
     * The argument order must match the casts in ProfileScreenBinding, which pass array slots out
     * of numeric order.
     */
    protected RecyclerScreenBaseBinding(Object root, View view, int localFieldCount,
            Guideline topGuideline, Guideline middleGuideline, Guideline bottomGuideline,
            ToolbarBinding toolbarBinding, AppCompatTextView titleText, AppCompatTextView subtitleText,
            AppCompatTextView textView3, AppCompatTextView textView4, AppCompatTextView textView5,
            AppCompatTextView textView6, AppCompatTextView textView7, AppCompatTextView textView8,
            AppCompatTextView textView9, AppCompatTextView textView10, AppCompatTextView textView11,
            AppCompatTextView textView12, AppCompatTextView textView13, AppCompatTextView textView14,
            AppCompatTextView textView15, AppCompatTextView textView16, AppCompatTextView textView17,
            AppCompatTextView textView18) {
        // localFieldCount is the number of observed local fields the base class tracks.
        super(root, view, localFieldCount);
        this.topGuideline = topGuideline;
        this.middleGuideline = middleGuideline;
        this.bottomGuideline = bottomGuideline;
        this.toolbarBinding = toolbarBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
    }
}
