/*
 * Holds final references to every view of the dashboard layout: a RelativeLayout, three
 * guidelines, two images, a progress bar, an included toolbar binding and twenty-six text views.
 * DashboardScreenBinding supplies all of them once through the protected constructor, taking each
 * from a slot of the array that mapBindings builds. Nothing here reads or writes view content.
 */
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
     * DashboardScreenBinding fills this from slot 26, the view that VIEW_IDS maps from
     * rootContainer. The ScrollView in slot 0 is kept separately there as scrollRoot.
     */
    public final RelativeLayout rootView;
    /**
     * The three guidelines come from slots 4, 5 and 3, which VIEW_IDS maps from guidelineStart,
     * guidelineCenter and guidelineEnd, so topGuideline holds the guidelineStart view.
     */
    public final Guideline topGuideline;
    public final Guideline midGuideline;
    public final Guideline bottomGuideline;
    public final AppCompatImageView avatarImage;
    public final AppCompatImageView iconImage;
    public final ProgressBar progressBar;
    /**
     * This is the included toolbar's binding object, which mapBindings places in slot 2 for the
     * include declared in INCLUDE_INFO. The subclass registers it with setContainedBinding and
     * forwards invalidation and rebinding to it.
     */
    public final ToolbarBinding toolbarBinding;
    /**
     * Text views are taken from generic ids: for example, serialText comes from headerText (slot
     * 31) and coolerEqnLabel from titleText (slot 8). A field name therefore says nothing about
     * the id it comes from.
     */
    public final AppCompatTextView serialText;
    public final AppCompatTextView coolerEqnLabel;
    public final AppCompatTextView coolerEqnValue;
    public final AppCompatTextView coolerSnLabel;
    public final AppCompatTextView coolerSnValue;
    /**
     * compressorText, lightText and evaporatorText come from summaryText, noteText and
     * footnoteText (slots 25, 35 and 33).
     */
    public final AppCompatTextView compressorText;
    public final AppCompatTextView lightText;
    public final AppCompatTextView evaporatorText;
    public final AppCompatTextView smartDeviceSnLabel;
    public final AppCompatTextView smartDeviceSnValue;
    public final AppCompatTextView macAddressLabel;
    public final AppCompatTextView smartDeviceTypeLabel;
    public final AppCompatTextView smartDeviceTypeValue;
    public final AppCompatTextView macAddressValue;
    public final AppCompatTextView firmwareVersionLabel;
    public final AppCompatTextView firmwareVersionValue;
    public final AppCompatTextView statusMessageText;
    public final AppCompatTextView lastSuccessfulGprsLabel;
    public final AppCompatTextView lastSuccessfulGprsValue;
    /**
     * doorText and voltageText come from infoText (slot 27) and unitText (slot 30).
     */
    public final AppCompatTextView doorText;
    public final AppCompatTextView voltageText;
    public final AppCompatTextView lastAttemptedGprsLabel;
    /**
     * lastGprsText pairs with lastAttemptedGprsLabel: they come from totalValue (slot 11) and
     * totalLabel (slot 10).
     */
    public final AppCompatTextView lastGprsText;
    public final AppCompatTextView gprsStatusLabel;
    public final AppCompatTextView gprsStatusText;
    public final AppCompatTextView temperatureText;

    /**
     * Assigns each argument to the field of the same name with no null checks. Most parameters are
     * AppCompatTextView, so swapping two of them still compiles but wires the wrong view; keep the
     * parameter order and the subclass casts aligned.
     */
    protected DashboardBaseBinding(Object root, View view, int localFieldCount,
            RelativeLayout rootView, Guideline topGuideline, Guideline midGuideline, Guideline bottomGuideline,
            AppCompatImageView avatarImage, AppCompatImageView iconImage, ProgressBar progressBar,
            ToolbarBinding toolbarBinding, AppCompatTextView serialText, AppCompatTextView coolerEqnLabel,
            AppCompatTextView coolerEqnValue, AppCompatTextView coolerSnLabel, AppCompatTextView coolerSnValue,
            AppCompatTextView compressorText, AppCompatTextView lightText, AppCompatTextView evaporatorText,
            AppCompatTextView smartDeviceSnLabel, AppCompatTextView smartDeviceSnValue, AppCompatTextView macAddressLabel,
            AppCompatTextView smartDeviceTypeLabel, AppCompatTextView smartDeviceTypeValue, AppCompatTextView macAddressValue,
            AppCompatTextView firmwareVersionLabel, AppCompatTextView firmwareVersionValue, AppCompatTextView statusMessageText,
            AppCompatTextView lastSuccessfulGprsLabel, AppCompatTextView lastSuccessfulGprsValue, AppCompatTextView doorText,
            AppCompatTextView voltageText, AppCompatTextView lastAttemptedGprsLabel, AppCompatTextView lastGprsText,
            AppCompatTextView gprsStatusLabel, AppCompatTextView gprsStatusText, AppCompatTextView temperatureText) {
        super(root, view, localFieldCount);
        this.rootView = rootView;
        this.topGuideline = topGuideline;
        this.midGuideline = midGuideline;
        this.bottomGuideline = bottomGuideline;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.toolbarBinding = toolbarBinding;
        this.serialText = serialText;
        this.coolerEqnLabel = coolerEqnLabel;
        this.coolerEqnValue = coolerEqnValue;
        this.coolerSnLabel = coolerSnLabel;
        this.coolerSnValue = coolerSnValue;
        this.compressorText = compressorText;
        this.lightText = lightText;
        this.evaporatorText = evaporatorText;
        this.smartDeviceSnLabel = smartDeviceSnLabel;
        this.smartDeviceSnValue = smartDeviceSnValue;
        this.macAddressLabel = macAddressLabel;
        this.smartDeviceTypeLabel = smartDeviceTypeLabel;
        this.smartDeviceTypeValue = smartDeviceTypeValue;
        this.macAddressValue = macAddressValue;
        this.firmwareVersionLabel = firmwareVersionLabel;
        this.firmwareVersionValue = firmwareVersionValue;
        this.statusMessageText = statusMessageText;
        this.lastSuccessfulGprsLabel = lastSuccessfulGprsLabel;
        this.lastSuccessfulGprsValue = lastSuccessfulGprsValue;
        this.doorText = doorText;
        this.voltageText = voltageText;
        this.lastAttemptedGprsLabel = lastAttemptedGprsLabel;
        this.lastGprsText = lastGprsText;
        this.gprsStatusLabel = gprsStatusLabel;
        this.gprsStatusText = gprsStatusText;
        this.temperatureText = temperatureText;
    }
}
