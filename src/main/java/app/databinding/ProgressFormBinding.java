/*
 * Stores, in public final fields, the views and nested bindings that a subclass passes to its
 * constructor: two groups, five guidelines, a progress bar, eighteen text views, and the bindings
 * for a toolbar and a detail form. It does no binding work itself. ProgressScrollBinding supplies
 * every argument from its mapped slot array. It also drives the two nested bindings from its own
 * executeBindings, hasPendingBindings and invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

public abstract class ProgressFormBinding extends androidx.databinding.ViewDataBinding {
    /**
     * group1 and parameterGroup are ConstraintLayout Group widgets; ProgressScrollBinding fills
     * them from the views with ids group1 and group2.
     */
    public final Group group1;
    public final Group parameterGroup;
    public final Guideline guideline;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline guideline4;
    /**
     * A nested binding, not a view. Owners are expected to cascade hasPendingBindings() and invalidateAll() into it.
     */
    public final DetailFormBinding fdeParameter;
    public final ProgressBar progressBar;
    /**
     * Also a nested binding. ProgressScrollBinding registers it as contained and cascades pending
     * checks, execution and invalidation into it alongside fdeParameter.
     */
    public final ToolbarBinding toolbar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView connectionStatus;
    public final AppCompatTextView communicationStatusLabel;
    public final AppCompatTextView coolerSerialLabel;
    public final AppCompatTextView coolerSerialValue;
    public final AppCompatTextView statusMessage;
    public final AppCompatTextView smartDeviceSerialLabel;
    public final AppCompatTextView smartDeviceSerialValue;
    public final AppCompatTextView text9;
    public final AppCompatTextView deviceStatusLabel;
    public final AppCompatTextView firmwareVersionValue;
    public final AppCompatTextView firmwareVersionLabel;
    public final AppCompatTextView macAddressLabel;
    public final AppCompatTextView macAddressValue;
    public final AppCompatTextView smartDeviceTypeValue;
    public final AppCompatTextView smartDeviceTypeLabel;
    public final AppCompatTextView equipmentNumberLabel;
    public final AppCompatTextView equipmentNumberValue;

    /**
     * Every argument is positional and stored as given with no checks, so the subclass's slot
     * choice decides which view lands where. For example, ProgressScrollBinding passes slot 8, the
     * view with id guideline4, as the field guideline, and slot 4, id guideline7, as guideline3.
     */
    protected ProgressFormBinding(Object bindingComponent, View view, int localFieldCount, Group group1, Group parameterGroup, Guideline guideline, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4, DetailFormBinding fdeParameter, ProgressBar progressBar, ToolbarBinding toolbarBinding, AppCompatTextView titleText, AppCompatTextView connectionStatus, AppCompatTextView communicationStatusLabel, AppCompatTextView coolerSerialLabel, AppCompatTextView coolerSerialValue, AppCompatTextView statusMessage, AppCompatTextView smartDeviceSerialLabel, AppCompatTextView smartDeviceSerialValue, AppCompatTextView text9, AppCompatTextView deviceStatusLabel, AppCompatTextView firmwareVersionValue, AppCompatTextView firmwareVersionLabel, AppCompatTextView macAddressLabel, AppCompatTextView macAddressValue, AppCompatTextView smartDeviceTypeValue, AppCompatTextView smartDeviceTypeLabel, AppCompatTextView equipmentNumberLabel, AppCompatTextView equipmentNumberValue) {
        super(bindingComponent, view, localFieldCount);
        this.group1 = group1;
        this.parameterGroup = parameterGroup;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.fdeParameter = fdeParameter;
        this.progressBar = progressBar;
        // The parameter is named toolbarBinding but is stored in the field toolbar.
        this.toolbar = toolbarBinding;
        this.titleText = titleText;
        this.connectionStatus = connectionStatus;
        this.communicationStatusLabel = communicationStatusLabel;
        this.coolerSerialLabel = coolerSerialLabel;
        this.coolerSerialValue = coolerSerialValue;
        this.statusMessage = statusMessage;
        this.smartDeviceSerialLabel = smartDeviceSerialLabel;
        this.smartDeviceSerialValue = smartDeviceSerialValue;
        this.text9 = text9;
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
