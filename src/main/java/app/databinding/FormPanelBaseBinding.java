package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for the form panel with a header and footer binding, a progress bar and 18 text
 * labels. Every field is final and set once, in the constructor.
 */
public abstract class FormPanelBaseBinding extends ViewDataBinding {
    @NonNull
    public final Group primaryGroup;
    @NonNull
    public final Group secondaryGroup;
    @NonNull
    public final Guideline centerGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final Guideline bottomGuideline;
    /**
     * Holds the nested binding for an included layout. Its pending work is tracked by the
     * subclass.
     */
    @NonNull
    public final ParameterFieldsBaseBinding headerToolbar;
    @NonNull
    public final ToolbarBinding footerParameters;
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
     * The parameter order differs from the field order. Guidelines come before the header, and the
     * progress bar comes before the footer. Callers must follow the parameter order, not the field
     * order.
     */
    protected FormPanelBaseBinding(Object _bindingComponent, View _root, final int _localFieldCount,
            Group primaryGroup, Group secondaryGroup,
            Guideline startGuideline, Guideline centerGuideline, Guideline endGuideline,
            Guideline topGuideline, Guideline bottomGuideline, ParameterFieldsBaseBinding header, ProgressBar progressBar,
            ToolbarBinding footer,
            AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3,
            AppCompatTextView label4, AppCompatTextView label5, AppCompatTextView label6,
            AppCompatTextView label7, AppCompatTextView label8, AppCompatTextView label9,
            AppCompatTextView label10, AppCompatTextView label11, AppCompatTextView label12,
            AppCompatTextView label13, AppCompatTextView label14, AppCompatTextView label15,
            AppCompatTextView label16, AppCompatTextView label17, AppCompatTextView label18) {
        // Must run before any field is assigned. It records the root and how many observable local
        // fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryGroup = primaryGroup;
        this.secondaryGroup = secondaryGroup;
        this.startGuideline = startGuideline;
        this.centerGuideline = centerGuideline;
        this.endGuideline = endGuideline;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.headerToolbar = header;
        this.progressBar = progressBar;
        this.footerParameters = footer;

        // The labels are assigned in parameter order. Which view each one gets depends entirely on
        // the slot the subclass passes.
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
