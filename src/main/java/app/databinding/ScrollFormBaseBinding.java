package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for the scrolling form with a parameter header, a toolbar footer, a progress bar and
 * 18 labels. Every field is final and set once.
 */
public abstract class ScrollFormBaseBinding extends ViewDataBinding {
    @NonNull
    public final Group primaryGroup;
    @NonNull
    public final Group sideGroup;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final Guideline centerGuideline;
    @NonNull
    public final Guideline upperGuideline;
    @NonNull
    public final Guideline lowerGuideline;
    @NonNull
    public final ToolbarBinding footerToolbar;
    @NonNull
    public final ParameterPanelBinding headerParameters;
    @NonNull
    public final ProgressBar progressBar;

    @NonNull public final AppCompatTextView label1;
    @NonNull public final AppCompatTextView label2;
    @NonNull public final AppCompatTextView label3;
    @NonNull public final AppCompatTextView label4;
    @NonNull public final AppCompatTextView label5;
    @NonNull public final AppCompatTextView label6;
    @NonNull public final AppCompatTextView label7;
    @NonNull public final AppCompatTextView label8;
    @NonNull public final AppCompatTextView label9;
    @NonNull public final AppCompatTextView label10;
    @NonNull public final AppCompatTextView label11;
    @NonNull public final AppCompatTextView label12;
    @NonNull public final AppCompatTextView label13;
    @NonNull public final AppCompatTextView label14;
    @NonNull public final AppCompatTextView label15;
    @NonNull public final AppCompatTextView label16;
    @NonNull public final AppCompatTextView label17;
    @NonNull public final AppCompatTextView label18;


    /**
     * The parameter order mixes groups and guidelines: primaryGroup, then five guidelines, then
     * sideGroup. Callers must follow it exactly.
     */
    protected ScrollFormBaseBinding(Object bindingComponent, View _root, int _localFieldCount,
            Group primaryGroup, Guideline startGuideline, Guideline endGuideline,
            Guideline centerGuideline, Guideline upperGuideline, Guideline lowerGuideline,
            Group sideGroup, ParameterPanelBinding header, ProgressBar progressBar,
            ToolbarBinding footer,
            AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3,
            AppCompatTextView label4, AppCompatTextView label5, AppCompatTextView label6,
            AppCompatTextView label7, AppCompatTextView label8, AppCompatTextView label9,
            AppCompatTextView label10, AppCompatTextView label11, AppCompatTextView label12,
            AppCompatTextView label13, AppCompatTextView label14, AppCompatTextView label15,
            AppCompatTextView label16, AppCompatTextView label17, AppCompatTextView label18) {
        // Runs first so the root and the local field count are registered before any view field is
        // set.
        super(bindingComponent, _root,  _localFieldCount);
        this.primaryGroup = primaryGroup;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.centerGuideline = centerGuideline;
        this.upperGuideline = upperGuideline;
        this.lowerGuideline = lowerGuideline;
        this.sideGroup = sideGroup;
        this.headerParameters = header;
        this.progressBar = progressBar;
        this.footerToolbar = footer;

        // Each label gets whatever view the subclass passes in that position. The names alone do
        // not fix which view that is.
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.label17 = label17;
        this.label18 = label18;
    }
 }
