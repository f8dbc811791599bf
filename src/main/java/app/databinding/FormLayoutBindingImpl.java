/*
 * Binds a form layout that has no variables. viewIdMap assigns 18 view ids to slots 1 to 18,
 * mapBindings fills a 19-slot array from the inflated tree, and the private constructor casts each
 * slot to the type the base class expects. The root LinearLayout from slot 0 is kept here, and a
 * single dirty flag tracks whether the empty executeBindings pass still has to run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.customviews.CustomEditText;

public class FormLayoutBindingImpl extends FormLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The values run from 1 to 18 with no gaps or repeats, one per view id; slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.selberex.technicianapp.R.id.top_guideline, 1);
        viewIdMap.put(com.selberex.technicianapp.R.id.middle_guideline, 2);
        viewIdMap.put(com.selberex.technicianapp.R.id.bottom_guideline, 3);
        viewIdMap.put(com.selberex.technicianapp.R.id.title_text, 4);
        viewIdMap.put(com.selberex.technicianapp.R.id.button_row_layout, 5);
        viewIdMap.put(com.selberex.technicianapp.R.id.help_button, 6);
        viewIdMap.put(com.selberex.technicianapp.R.id.confirm_button, 7);
        viewIdMap.put(com.selberex.technicianapp.R.id.remember, 8);
        viewIdMap.put(com.selberex.technicianapp.R.id.next_button, 9);
        viewIdMap.put(com.selberex.technicianapp.R.id.option_group, 10);
        viewIdMap.put(com.selberex.technicianapp.R.id.radio_option_1, 11);
        viewIdMap.put(com.selberex.technicianapp.R.id.radio_option_2, 12);
        viewIdMap.put(com.selberex.technicianapp.R.id.radio_option_3, 13);
        viewIdMap.put(com.selberex.technicianapp.R.id.radio_option_4, 14);
        viewIdMap.put(com.selberex.technicianapp.R.id.radio_option_5, 15);
        viewIdMap.put(com.selberex.technicianapp.R.id.textview_result, 16);
        viewIdMap.put(com.selberex.technicianapp.R.id.edittext_cost, 17);
        viewIdMap.put(com.selberex.technicianapp.R.id.label, 18);
    }

    
    /**
     * Held only so the constructor can clear its tag.
     */
    private final LinearLayout contentLayout;
    private long mDirtyFlags = -1L;


    public FormLayoutBindingImpl(DataBindingComponent bindingComponentView, View root) {
        // 19 is the slot count, one more than the highest index in viewIdMap, so the two must
        // change together.
        this(bindingComponentView, root, ViewDataBinding.mapBindings(bindingComponentView, root, 19,
                includedLayouts,
                viewIdMap)
        );
    }

    
    private FormLayoutBindingImpl(DataBindingComponent bindingComponentView, View root, Object[] objects) {
        // Casts follow the base constructor's parameter order, and every slot from 1 to 18 is used
        // once. Example: slot 17 becomes confirmButton, the first view argument, and slot 4
        // becomes titleText. A slot whose inflated view is not of the cast type throws
        // ClassCastException during construction.
        super(bindingComponentView, root, 0, (Button) objects[17],
                (ImageButton) objects[7], (Button) objects[18], (CustomEditText) objects[6],
                (CheckBox) objects[8], (Guideline) objects[1], (Guideline) objects[2],
                (Guideline) objects[3], (LinearLayout) objects[5], (RadioButton) objects[12],
                (RadioButton) objects[11], (RadioButton) objects[14], (RadioButton) objects[15],
                (RadioButton) objects[13], (RadioGroup) objects[10], (TextView) objects[4],
                (TextView) objects[16], (TextView) objects[9]
        );
        LinearLayout layout = (LinearLayout) objects[0];
        this.contentLayout = layout;
        // Clears the binding tag the layout put on the root view before setRootTag records this
        // binding on root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so clearing the flag is the whole pass.
            this.mDirtyFlags = 0L;
        }
    }



    @Override
    public boolean hasPendingBindings() {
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
        // Asks the library to schedule a pass; that pass calls executeBindings, which resets the
        // flag.
        requestRebind();
    }

    /**
     * The layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
