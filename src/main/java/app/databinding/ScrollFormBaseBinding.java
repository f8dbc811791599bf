/*
 * Abstract holder of a scrolling form's views: two groups, five guidelines, an included parameters
 * binding, an included toolbar binding, a progress bar and eighteen text views, each kept in a
 * public final field. Subclasses look the views up and pass them by position. The constructor only
 * stores them and passes the component, root and local field count on to ViewDataBinding.
 * ContainerFormBinding is the subclass shown here, and it fills the parameters and toolbar fields
 * from its two included layouts.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.databinding.FfaParametersBinding;

/**
 * Fields are set once in the constructor and never reassigned, so readers see the same objects for
 * the binding's lifetime.
 */
public abstract class ScrollFormBaseBinding extends ViewDataBinding {
    @NonNull
    public final Group primaryGroup;
    @NonNull
    public final Group contentLayout;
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
    /**
     * An included binding that ContainerFormBinding registers as a contained binding and forwards
     * its binding passes to.
     */
    @NonNull
    public final ToolbarBinding footerToolbar;
    /**
     * Also an included binding. ContainerFormBinding invalidates it, runs its pass and checks it
     * for pending work.
     */
    @NonNull
    public final FfaParametersBinding headerParameters;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The eighteen text views are filled, in declaration order, by the last eighteen constructor
     * parameters.
     */
    @NonNull public final AppCompatTextView titleLabel;
    @NonNull public final AppCompatTextView label2;
    @NonNull public final AppCompatTextView communicationStatusLabel;
    @NonNull public final AppCompatTextView coolerSerialLabel;
    @NonNull public final AppCompatTextView coolerSerialValue;
    @NonNull public final AppCompatTextView statusMessage;
    @NonNull public final AppCompatTextView smartDeviceSerialLabel;
    @NonNull public final AppCompatTextView smartDeviceSerialValue;
    @NonNull public final AppCompatTextView deviceStatusValue;
    @NonNull public final AppCompatTextView deviceStatusLabel;
    @NonNull public final AppCompatTextView firmwareVersionValue;
    @NonNull public final AppCompatTextView firmwareVersionLabel;
    @NonNull public final AppCompatTextView macAddressLabel;
    @NonNull public final AppCompatTextView macAddressValue;
    @NonNull public final AppCompatTextView smartDeviceTypeValue;
    @NonNull public final AppCompatTextView smartDeviceTypeLabel;
    @NonNull public final AppCompatTextView equipmentNumberLabel;
    @NonNull public final AppCompatTextView equipmentNumberValue;


    /**
     * The parameter order mixes groups and guidelines: primaryGroup, then five guidelines, then
     * contentLayout. Callers must follow it exactly.
     */
    protected ScrollFormBaseBinding(Object bindingComponent, View _root, int _localFieldCount,
            Group primaryGroup, Guideline startGuideline, Guideline endGuideline,
            Guideline centerGuideline, Guideline upperGuideline, Guideline lowerGuideline,
            Group contentLayout, FfaParametersBinding header, ProgressBar progressBar,
            ToolbarBinding footer,
            AppCompatTextView titleLabel, AppCompatTextView label2, AppCompatTextView communicationStatusLabel,
            AppCompatTextView coolerSerialLabel, AppCompatTextView coolerSerialValue, AppCompatTextView statusMessage,
            AppCompatTextView smartDeviceSerialLabel, AppCompatTextView smartDeviceSerialValue, AppCompatTextView deviceStatusValue,
            AppCompatTextView deviceStatusLabel, AppCompatTextView firmwareVersionValue, AppCompatTextView firmwareVersionLabel,
            AppCompatTextView macAddressLabel, AppCompatTextView macAddressValue, AppCompatTextView smartDeviceTypeValue,
            AppCompatTextView smartDeviceTypeLabel, AppCompatTextView equipmentNumberLabel, AppCompatTextView equipmentNumberValue) {
        // The local field count sizes the base class's array of field listeners;
        // ContainerFormBinding passes 2.
        super(bindingComponent, _root,  _localFieldCount);
        this.primaryGroup = primaryGroup;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.centerGuideline = centerGuideline;
        this.upperGuideline = upperGuideline;
        this.lowerGuideline = lowerGuideline;
        this.contentLayout = contentLayout;
        // Stored from the header parameter, which is the eighth view argument after the local
        // field count.
        this.headerParameters = header;
        this.progressBar = progressBar;
        // Stored from the footer parameter, which is the tenth view argument after the local field
        // count.
        this.footerToolbar = footer;

        this.titleLabel = titleLabel;
        this.label2 = label2;
        this.communicationStatusLabel = communicationStatusLabel;
        this.coolerSerialLabel = coolerSerialLabel;
        this.coolerSerialValue = coolerSerialValue;
        this.statusMessage = statusMessage;
        this.smartDeviceSerialLabel = smartDeviceSerialLabel;
        this.smartDeviceSerialValue = smartDeviceSerialValue;
        this.deviceStatusValue = deviceStatusValue;
        this.deviceStatusLabel = deviceStatusLabel;
        this.firmwareVersionValue = firmwareVersionValue;
        this.firmwareVersionLabel = firmwareVersionLabel;
        this.macAddressLabel = macAddressLabel;
        this.macAddressValue = macAddressValue;
        this.smartDeviceTypeValue = smartDeviceTypeValue;
        this.smartDeviceTypeLabel = smartDeviceTypeLabel;
        this.equipmentNumberLabel = equipmentNumberLabel;
        this.equipmentNumberValue = equipmentNumberValue;
    }
 }
