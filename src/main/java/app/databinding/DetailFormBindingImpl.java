/*
 * Binds a large form layout that has no variables. The static table maps 43 view ids to slots 1 to
 * 43, mapBindings fills a 44-slot array from the inflated tree, and the private constructor casts
 * each slot and passes it to the base class, keeping slot 0 as the root layout. After that the
 * binding tracks only one dirty flag, which invalidateAll sets and the empty executeBindings pass
 * clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DetailFormBindingImpl extends DetailFormBinding {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Each key is a layout id and each value its slot index; the values run from 1 to 43 with no
     * gaps or repeats, which leaves slot 0 for the root view.
     */
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.selberex.technicianapp.R.id.top_guideline, 1);
        viewIdMap.put(com.selberex.technicianapp.R.id.middle_guideline, 2);
        viewIdMap.put(com.selberex.technicianapp.R.id.end_guideline, 3);
        viewIdMap.put(com.selberex.technicianapp.R.id.l1, 4);
        viewIdMap.put(com.selberex.technicianapp.R.id.userforminfo, 5);
        viewIdMap.put(com.selberex.technicianapp.R.id.imageclose, 6);
        viewIdMap.put(com.selberex.technicianapp.R.id.imagecomplaint, 7);
        viewIdMap.put(com.selberex.technicianapp.R.id.txt_customer_phone_number, 8);
        viewIdMap.put(com.selberex.technicianapp.R.id.txt_customer_address, 9);
        viewIdMap.put(com.selberex.technicianapp.R.id.editTxt_CateCode, 10);
        viewIdMap.put(com.selberex.technicianapp.R.id.btn_remark, 11);
        viewIdMap.put(com.selberex.technicianapp.R.id.btn_action_taken, 12);
        viewIdMap.put(com.selberex.technicianapp.R.id.txtQRCODE, 13);
        viewIdMap.put(com.selberex.technicianapp.R.id.txtBarcode, 14);
        viewIdMap.put(com.selberex.technicianapp.R.id.btndeleteRemark, 15);
        viewIdMap.put(com.selberex.technicianapp.R.id.btndeleteAction, 16);
        viewIdMap.put(com.selberex.technicianapp.R.id.uploadPhotoText, 17);
        viewIdMap.put(com.selberex.technicianapp.R.id.dropdownvaiwforimage, 18);
        viewIdMap.put(com.selberex.technicianapp.R.id.editTxtEngcode, 19);
        viewIdMap.put(com.selberex.technicianapp.R.id.imageProfile, 20);
        viewIdMap.put(com.selberex.technicianapp.R.id.removeImage, 21);
        viewIdMap.put(com.selberex.technicianapp.R.id.imgSign, 22);
        viewIdMap.put(com.selberex.technicianapp.R.id.signBoxSupplyChain, 23);
        viewIdMap.put(com.selberex.technicianapp.R.id.imagePaySlip, 24);
        viewIdMap.put(com.selberex.technicianapp.R.id.spinnerPaySlip, 25);
        viewIdMap.put(com.selberex.technicianapp.R.id.image_button_complaint, 26);
        viewIdMap.put(com.selberex.technicianapp.R.id.textview_details, 27);
        viewIdMap.put(com.selberex.technicianapp.R.id.textView_controller_serial_no, 28);
        viewIdMap.put(com.selberex.technicianapp.R.id.component_serial_layout, 29);
        viewIdMap.put(com.selberex.technicianapp.R.id.textView_component_serial_no, 30);
        viewIdMap.put(com.selberex.technicianapp.R.id.image_button_component_barcode, 31);
        viewIdMap.put(com.selberex.technicianapp.R.id.textView_component_serial_details, 32);
        viewIdMap.put(com.selberex.technicianapp.R.id.download_layout, 33);
        viewIdMap.put(com.selberex.technicianapp.R.id.btnDownLoadLayout, 34);
        viewIdMap.put(com.selberex.technicianapp.R.id.btnDocumentView, 35);
        viewIdMap.put(com.selberex.technicianapp.R.id.imgDownLayoutIcon, 36);
        viewIdMap.put(com.selberex.technicianapp.R.id.btnRemarkView, 37);
        viewIdMap.put(com.selberex.technicianapp.R.id.textview_photo, 38);
        viewIdMap.put(com.selberex.technicianapp.R.id.imageview_photo, 39);
        viewIdMap.put(com.selberex.technicianapp.R.id.textViewOR, 40);
        viewIdMap.put(com.selberex.technicianapp.R.id.imageview_device_photo, 41);
        viewIdMap.put(com.selberex.technicianapp.R.id.textViewDigitalSign, 42);
        viewIdMap.put(com.selberex.technicianapp.R.id.btn_device_signature, 43);
    }

    
    /**
     * The root of the layout from slot 0; it is kept only so its tag can be cleared in the
     * constructor.
     */
    private final ConstraintLayout contentLayout;
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 1.
     */
    private long mDirtyFlags = -1L;



    public DetailFormBindingImpl(DataBindingComponent bindingComponentInterface, View root) {
        // 44 is the array size: the root at slot 0 plus the 43 ids in viewIdMap. Adding a view to
        // the map means raising this count and changing the cast list below together.
        this(bindingComponentInterface, root, ViewDataBinding.mapBindings(bindingComponentInterface, root, 44,
                includedLayouts,
                viewIdMap)
        );
    }

    
    private DetailFormBindingImpl(DataBindingComponent bindingComponentView, View root,
                                Object[] objects) {
        // Arguments follow the base constructor's parameter order, not slot order, and every slot
        // from 1 to 43 is passed exactly once. Example: slots 2, 1 and 3 hold the middle, top and
        // end guidelines and go in that order as the 17th to 19th arguments. A cast that does not
        // match the view the layout inflates in that slot fails here with a ClassCastException.
        super(bindingComponentView, root, 0, (Button) objects[6],
                (Button) objects[7], (Button) objects[26], (Button) objects[27],
                (Button) objects[11], (Button) objects[12], (Button) objects[31],
                (Button) objects[32], (Button) objects[41], (Button) objects[42],
                (Button) objects[36], (Button) objects[37], (Button) objects[21],
                (Button) objects[22], (Button) objects[16], (Button) objects[17],
                (Guideline) objects[2], (Guideline) objects[1], (Guideline) objects[3],
                (AppCompatTextView) objects[24], (AppCompatTextView) objects[4],
                (AppCompatTextView) objects[29], (AppCompatTextView) objects[9],
                (TextView) objects[5], (TextView) objects[8],
                (TextView) objects[25], (TextView) objects[28],
                (TextView) objects[10], (TextView) objects[13],
                (TextView) objects[30], (TextView) objects[33],
                (AppCompatTextView) objects[39], (AppCompatTextView) objects[19],
                (AppCompatTextView) objects[34],
                (TextView) objects[40], (TextView) objects[43],
                (TextView) objects[35], (TextView) objects[38],
                (TextView) objects[20], (TextView) objects[23],
                (AppCompatTextView) objects[14], (TextView) objects[18],
                (TextView) objects[15]
        );
        this.contentLayout = (ConstraintLayout) objects[0];
        // Clears the binding marker tag the layout put on the root; setRootTag then records this
        // binding on the root view so it can be looked up from the view later.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a pass only clears the flag.
            mDirtyFlags = 0L;
        }
    }



    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules a pass that will run executeBindings and clear the flag set above.
        requestRebind();
    }

    /**
     * The layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, there is no observed change to act on.
        return false;
    }

}
