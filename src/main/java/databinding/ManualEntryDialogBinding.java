package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the manual entry dialog (layout dialog_manual_entry): the value field and the close
 * and save buttons.
 */
public abstract class ManualEntryDialogBinding extends ViewDataBinding {

    /**
     * Assigned once from the views the subclass found by id.
     */
    public final AppCompatEditText edtValue;
    public final AppCompatButton btnClose;
    public final AppCompatButton btnSave;

    /**
     * localFieldCount is the number of observed fields. The subclass passes 0 because the layout
     * has no variables.
     */
    protected ManualEntryDialogBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatEditText edtValue, AppCompatButton btnClose, AppCompatButton btnSave) {
        super(bindingComponent, root, localFieldCount);
        this.edtValue = edtValue;
        this.btnClose = btnClose;
        this.btnSave = btnSave;
    }
}
