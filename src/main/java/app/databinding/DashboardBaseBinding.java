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
    public final AppCompatTextView coolerEqnLabel;
    public final AppCompatTextView coolerEqnValue;
    public final AppCompatTextView coolerSnLabel;
    public final AppCompatTextView coolerSnValue;
    public final AppCompatTextView textView8;
    public final AppCompatTextView textView9;
    public final AppCompatTextView textView10;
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
    public final AppCompatTextView textView22;
    public final AppCompatTextView voltageText;
    public final AppCompatTextView lastAttemptedGprsLabel;
    public final AppCompatTextView lastGprsText;
    public final AppCompatTextView gprsStatusLabel;
    public final AppCompatTextView gprsStatusText;
    public final AppCompatTextView textView28;

    /**
     * Parameter order must match the cast list in the DashboardScreenBinding constructor exactly.
     * A swap of two same-typed text views would compile but bind the wrong view.
     */
    protected DashboardBaseBinding(Object root, View view, int localFieldCount,
            RelativeLayout rootView, Guideline topGuideline, Guideline midGuideline, Guideline bottomGuideline,
            AppCompatImageView avatarImage, AppCompatImageView iconImage, ProgressBar progressBar,
            ToolbarBinding toolbarBinding, AppCompatTextView textView3, AppCompatTextView coolerEqnLabel,
            AppCompatTextView coolerEqnValue, AppCompatTextView coolerSnLabel, AppCompatTextView coolerSnValue,
            AppCompatTextView textView8, AppCompatTextView textView9, AppCompatTextView textView10,
            AppCompatTextView smartDeviceSnLabel, AppCompatTextView smartDeviceSnValue, AppCompatTextView macAddressLabel,
            AppCompatTextView smartDeviceTypeLabel, AppCompatTextView smartDeviceTypeValue, AppCompatTextView macAddressValue,
            AppCompatTextView firmwareVersionLabel, AppCompatTextView firmwareVersionValue, AppCompatTextView statusMessageText,
            AppCompatTextView lastSuccessfulGprsLabel, AppCompatTextView lastSuccessfulGprsValue, AppCompatTextView textView22,
            AppCompatTextView voltageText, AppCompatTextView lastAttemptedGprsLabel, AppCompatTextView lastGprsText,
            AppCompatTextView gprsStatusLabel, AppCompatTextView gprsStatusText, AppCompatTextView textView28) {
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
        this.coolerEqnLabel = coolerEqnLabel;
        this.coolerEqnValue = coolerEqnValue;
        this.coolerSnLabel = coolerSnLabel;
        this.coolerSnValue = coolerSnValue;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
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
        this.textView22 = textView22;
        this.voltageText = voltageText;
        this.lastAttemptedGprsLabel = lastAttemptedGprsLabel;
        this.lastGprsText = lastGprsText;
        this.gprsStatusLabel = gprsStatusLabel;
        this.gprsStatusText = gprsStatusText;
        this.textView28 = textView28;
    }
}
