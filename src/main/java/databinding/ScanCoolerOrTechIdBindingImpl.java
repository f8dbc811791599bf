/*
 * Binds activity_scan_cooler_or_tech_id to ScanCoolerOrTechIdBinding. mapBindings walks the
 * inflated tree into twelve slots, using sIncludes to place the toolbar's binding and
 * sViewsWithIds to place each widget, and the private constructor casts every slot to its field.
 * The included toolbar binding is driven alongside this one: invalidating, executing and checking
 * for pending work all pass down to it. No variables exist, so the only state is the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

import app.databinding.ToolbarBinding;

/**
 * Binds activity_scan_cooler_or_tech_id: the root at slot 0, the included toolbar at slot 1 and
 * the views with ids at slots 2 to 11. The layout declares no variables.
 */
public class ScanCoolerOrTechIdBindingImpl extends ScanCoolerOrTechIdBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve is the total slot count: the root, the toolbar and ten views with ids. The same
        // number is passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include sits inside the root at slot 0 under the tag "toolbar", and its binding
        // lands in slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtChooseWhatToScan, 2);
        sViewsWithIds.put(R.id.rgScanType, 3);
        // The view id radioCoolerSerialNumber fills the field rbCoolerSerialNumber.
        sViewsWithIds.put(R.id.radioCoolerSerialNumber, 4);
        sViewsWithIds.put(R.id.txtEquipmentNumber, 5);
        sViewsWithIds.put(R.id.txtBarcodeScanMessage, 6);
        sViewsWithIds.put(R.id.btnScan, 7);
        sViewsWithIds.put(R.id.txtScanBarcode, 8);
        sViewsWithIds.put(R.id.btnEnterManually, 9);
        sViewsWithIds.put(R.id.txtSerialOrEquipment, 10);
        sViewsWithIds.put(R.id.txtScannedValue, 11);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ScanCoolerOrTechIdBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ScanCoolerOrTechIdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ToolbarBinding) bindings[1],
                (AppCompatTextView) bindings[2],
                (RadioGroup) bindings[3],
                (RadioButton) bindings[4],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6],
                (LinearLayout) bindings[7],
                (AppCompatTextView) bindings[8],
                (AppCompatButton) bindings[9],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[11]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks the toolbar binding as contained in this one. This binding also drives it directly
        // in executeBindings, hasPendingBindings and invalidateAll.
        setContainedBinding(toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Running the toolbar's bindings after clearing this binding's flags keeps the included
        // layout in step with every pass.
        ViewDataBinding.executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, so a clean parent with a dirty
        // toolbar still reports true.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this level dirty. The toolbar is invalidated separately on
            // the next line so that both levels rebind.
            mDirtyFlags = 2L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }
}
