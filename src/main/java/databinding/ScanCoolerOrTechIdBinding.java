/*
 * Declares the widgets of the cooler serial number / equipment number lookup screen as public
 * final fields. The constructor fills them once, from a subclass that finds them in the inflated
 * layout, and callers then reach the widgets directly. toolbarLayout is not a view: it is the
 * binding of the included toolbar layout, so the toolbar's own views are reached through it.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.databinding.ToolbarBinding;

/**
 * Views of the cooler serial number / equipment number lookup screen (layout
 * activity_scan_cooler_or_tech_id): the toolbar, the mode choice, the scan and manual entry buttons
 * and the value that was read.
 */
public abstract class ScanCoolerOrTechIdBinding extends ViewDataBinding {

    public final ToolbarBinding toolbarLayout;
    public final AppCompatTextView txtChooseWhatToScan;
    /**
     * The radio group that holds the choice between cooler serial number and equipment number.
     */
    public final RadioGroup rgScanType;
    public final RadioButton rbCoolerSerialNumber;
    public final AppCompatTextView txtEquipmentNumber;
    public final AppCompatTextView txtBarcodeScanMessage;
    /**
     * Although it is named as a button, this field is a LinearLayout, so click handling and
     * styling must target that type.
     */
    public final LinearLayout btnScan;
    public final AppCompatTextView txtScanBarcode;
    public final AppCompatButton btnEnterManually;
    public final AppCompatTextView txtSerialOrEquipment;
    public final AppCompatTextView txtScannedValue;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable fields the subclass
     * tracks. The remaining arguments arrive in the same order as the fields.
     */
    protected ScanCoolerOrTechIdBinding(Object bindingComponent, View root, int localFieldCount,
            ToolbarBinding toolbarLayout, AppCompatTextView txtChooseWhatToScan, RadioGroup rgScanType,
            RadioButton rbCoolerSerialNumber, AppCompatTextView txtEquipmentNumber,
            AppCompatTextView txtBarcodeScanMessage, LinearLayout btnScan, AppCompatTextView txtScanBarcode,
            AppCompatButton btnEnterManually, AppCompatTextView txtSerialOrEquipment,
            AppCompatTextView txtScannedValue) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.txtChooseWhatToScan = txtChooseWhatToScan;
        this.rgScanType = rgScanType;
        this.rbCoolerSerialNumber = rbCoolerSerialNumber;
        this.txtEquipmentNumber = txtEquipmentNumber;
        this.txtBarcodeScanMessage = txtBarcodeScanMessage;
        this.btnScan = btnScan;
        this.txtScanBarcode = txtScanBarcode;
        this.btnEnterManually = btnEnterManually;
        this.txtSerialOrEquipment = txtSerialOrEquipment;
        this.txtScannedValue = txtScannedValue;
    }
}
