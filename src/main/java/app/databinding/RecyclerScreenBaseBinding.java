/*
 * Holds final references to the views of a screen with a toolbar and label and value text views:
 * three guidelines, the included toolbar binding and eighteen text views. ProfileScreenBinding
 * passes them in once from its mapBindings slots. Nothing here reads or changes view content.
 */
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
     * ProfileScreenBinding fills the three guidelines from slots 3, 4 and 2, the views mapped from
     * guidelineStart, guidelineCenter and guidelineEnd.
     */
    public final Guideline topGuideline;
    public final Guideline middleGuideline;
    public final Guideline bottomGuideline;
    /**
     * The included toolbar's binding, which is slot 1 in ProfileScreenBinding. That subclass
     * registers it with setContainedBinding and forwards invalidation and rebinding to it.
     */
    public final ToolbarBinding toolbarBinding;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * coolerSnLabel and coolerSnValue come from primaryLabel and primaryValue (slots 5 and 6).
     */
    public final AppCompatTextView coolerSnLabel;
    public final AppCompatTextView coolerSnValue;
    public final AppCompatTextView smartDeviceSnLabel;
    public final AppCompatTextView smartDeviceSnValue;
    public final AppCompatTextView macAddressLabel;
    public final AppCompatTextView smartDeviceTypeLabel;
    public final AppCompatTextView smartDeviceTypeValue;
    public final AppCompatTextView macAddressValue;
    public final AppCompatTextView firmwareVersionLabel;
    public final AppCompatTextView firmwareVersionValue;
    public final AppCompatTextView lastSuccessfulGprsLabel;
    public final AppCompatTextView lastSuccessfulGprsValue;
    /**
     * lastAttemptedGprsLabel and its value come from totalLabel and totalValue (slots 9 and 10).
     */
    public final AppCompatTextView lastAttemptedGprsLabel;
    public final AppCompatTextView lastAttemptedGprsValue;
    /**
     * gprsStatusLabel and gprsStatusValue come from trendLabel and trendValue (slots 13 and 14).
     */
    public final AppCompatTextView gprsStatusLabel;
    public final AppCompatTextView gprsStatusValue;

    /**
     * Stores each argument in the field of the same name. Eighteen parameters are
     * AppCompatTextView, so a swapped pair compiles but wires the wrong view.
     */
    protected RecyclerScreenBaseBinding(Object root, View view, int localFieldCount,
            Guideline topGuideline, Guideline middleGuideline, Guideline bottomGuideline,
            ToolbarBinding toolbarBinding, AppCompatTextView titleText, AppCompatTextView subtitleText,
            AppCompatTextView coolerSnLabel, AppCompatTextView coolerSnValue, AppCompatTextView smartDeviceSnLabel,
            AppCompatTextView smartDeviceSnValue, AppCompatTextView macAddressLabel, AppCompatTextView smartDeviceTypeLabel,
            AppCompatTextView smartDeviceTypeValue, AppCompatTextView macAddressValue, AppCompatTextView firmwareVersionLabel,
            AppCompatTextView firmwareVersionValue, AppCompatTextView lastSuccessfulGprsLabel, AppCompatTextView lastSuccessfulGprsValue,
            AppCompatTextView lastAttemptedGprsLabel, AppCompatTextView lastAttemptedGprsValue, AppCompatTextView gprsStatusLabel,
            AppCompatTextView gprsStatusValue) {
        super(root, view, localFieldCount);
        this.topGuideline = topGuideline;
        this.middleGuideline = middleGuideline;
        this.bottomGuideline = bottomGuideline;
        this.toolbarBinding = toolbarBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.coolerSnLabel = coolerSnLabel;
        this.coolerSnValue = coolerSnValue;
        this.smartDeviceSnLabel = smartDeviceSnLabel;
        this.smartDeviceSnValue = smartDeviceSnValue;
        this.macAddressLabel = macAddressLabel;
        this.smartDeviceTypeLabel = smartDeviceTypeLabel;
        this.smartDeviceTypeValue = smartDeviceTypeValue;
        this.macAddressValue = macAddressValue;
        this.firmwareVersionLabel = firmwareVersionLabel;
        this.firmwareVersionValue = firmwareVersionValue;
        this.lastSuccessfulGprsLabel = lastSuccessfulGprsLabel;
        this.lastSuccessfulGprsValue = lastSuccessfulGprsValue;
        this.lastAttemptedGprsLabel = lastAttemptedGprsLabel;
        this.lastAttemptedGprsValue = lastAttemptedGprsValue;
        this.gprsStatusLabel = gprsStatusLabel;
        this.gprsStatusValue = gprsStatusValue;
    }
}
