/*
 * Abstract holder of a form panel's views: two ConstraintLayout groups, five guidelines, an
 * included parameter-field binding, an included toolbar binding, a progress bar and eighteen text
 * views, each kept in a public final field. Subclasses look the views up and pass them to the
 * constructor in its fixed parameter order. The constructor only stores them and passes the
 * component, root and local field count on to ViewDataBinding. The parameter order differs from
 * the field declaration order, so the parameter list, not the field list, is what a subclass must
 * follow.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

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
     * Holds an included layout's binding rather than a view; ToolbarFormBinding fills it from its
     * slot 4.
     */
    @NonNull
    public final ParameterFieldsBaseBinding parameterPanel;
    /**
     * Also an included binding, which ToolbarFormBinding fills from its slot 3.
     */
    @NonNull
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final ProgressBar progressBar;

    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView connectionStatusText;
    @NonNull public final AppCompatTextView communicationStatusLabel;
    @NonNull public final AppCompatTextView coolerSerialLabel;
    @NonNull public final AppCompatTextView coolerSerialValue;
    @NonNull public final AppCompatTextView label6;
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
     * After the local field count, the order is both groups, then the start, center, end, top and
     * bottom guidelines, then header, progress bar, footer and the eighteen text views. By
     * position, the eighth view argument is the parameter-field binding and the tenth is the
     * toolbar binding.
     */
    protected FormPanelBaseBinding(Object _bindingComponent, View _root, final int _localFieldCount,
            Group primaryGroup, Group secondaryGroup,
            Guideline startGuideline, Guideline centerGuideline, Guideline endGuideline,
            Guideline topGuideline, Guideline bottomGuideline, ParameterFieldsBaseBinding header, ProgressBar progressBar,
            ToolbarBinding footer,
            AppCompatTextView titleText, AppCompatTextView connectionStatusText, AppCompatTextView communicationStatusLabel,
            AppCompatTextView coolerSerialLabel, AppCompatTextView coolerSerialValue, AppCompatTextView label6,
            AppCompatTextView smartDeviceSerialLabel, AppCompatTextView smartDeviceSerialValue, AppCompatTextView deviceStatusValue,
            AppCompatTextView deviceStatusLabel, AppCompatTextView firmwareVersionValue, AppCompatTextView firmwareVersionLabel,
            AppCompatTextView macAddressLabel, AppCompatTextView macAddressValue, AppCompatTextView smartDeviceTypeValue,
            AppCompatTextView smartDeviceTypeLabel, AppCompatTextView equipmentNumberLabel, AppCompatTextView equipmentNumberValue) {
        // The local field count sizes the base class's array of field listeners;
        // ToolbarFormBinding passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryGroup = primaryGroup;
        this.secondaryGroup = secondaryGroup;
        this.startGuideline = startGuideline;
        this.centerGuideline = centerGuideline;
        this.endGuideline = endGuideline;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        // Stored under a different name than its parameter, so the field for the header argument
        // is parameterPanel and the field for footer is toolbarLayout.
        this.parameterPanel = header;
        this.progressBar = progressBar;
        this.toolbarLayout = footer;

        this.titleText = titleText;
        this.connectionStatusText = connectionStatusText;
        this.communicationStatusLabel = communicationStatusLabel;
        this.coolerSerialLabel = coolerSerialLabel;
        this.coolerSerialValue = coolerSerialValue;
        this.label6 = label6;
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
