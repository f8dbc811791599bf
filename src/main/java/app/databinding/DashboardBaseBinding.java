package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base data binding class (used for DashboardScreenBinding)
 */
public abstract class DashboardBaseBinding extends ViewDataBinding {
    /**
     * Fields are assigned by DashboardScreenBinding from scattered array slots; rootView is a
     * RelativeLayout inside the layout, not the binding root.
     */
    public final RelativeLayout rootView;
    public final Guideline topGuideline;
    public final Guideline midGuideline;
    public final Guideline bottomGuideline;
    public final AppCompatImageView avatarImage;
    public final AppCompatImageView iconImage;
    public final ProgressBar progressBar;
    public final ToolbarBinding toolbarBinding;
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
    public final AppCompatTextView textView19;
    public final AppCompatTextView textView20;
    public final AppCompatTextView textView21;
    public final AppCompatTextView textView22;
    public final AppCompatTextView textView23;
    public final AppCompatTextView textView24;
    public final AppCompatTextView textView25;
    public final AppCompatTextView textView26;
    public final AppCompatTextView textView27;
    public final AppCompatTextView textView28;

    /**
     * Parameter order must match the cast list in the DashboardScreenBinding constructor exactly.
     * A swap of two same-typed text views would compile but bind the wrong view.
     */
    protected DashboardBaseBinding(Object root, View view, int localFieldCount,
            RelativeLayout rootView, Guideline topGuideline, Guideline midGuideline, Guideline bottomGuideline,
            AppCompatImageView avatarImage, AppCompatImageView iconImage, ProgressBar progressBar,
            ToolbarBinding toolbarBinding, AppCompatTextView textView3, AppCompatTextView textView4,
            AppCompatTextView textView5, AppCompatTextView textView6, AppCompatTextView textView7,
            AppCompatTextView textView8, AppCompatTextView textView9, AppCompatTextView textView10,
            AppCompatTextView textView11, AppCompatTextView textView12, AppCompatTextView textView13,
            AppCompatTextView textView14, AppCompatTextView textView15, AppCompatTextView textView16,
            AppCompatTextView textView17, AppCompatTextView textView18, AppCompatTextView textView19,
            AppCompatTextView textView20, AppCompatTextView textView21, AppCompatTextView textView22,
            AppCompatTextView textView23, AppCompatTextView textView24, AppCompatTextView textView25,
            AppCompatTextView textView26, AppCompatTextView textView27, AppCompatTextView textView28) {
        // The subclass passes 1 for localFieldCount.
        super(root, view, localFieldCount);
        this.rootView = rootView;
        this.topGuideline = topGuideline;
        this.midGuideline = midGuideline;
        this.bottomGuideline = bottomGuideline;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.toolbarBinding = toolbarBinding;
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
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.textView28 = textView28;
    }
}
