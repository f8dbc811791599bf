/*
 * Binds a layout that has no variables. mapBindings fills a four-slot array from the inflated view
 * tree, and the private constructor hands slots 1 to 3 to the base fields and keeps slot 0 as the
 * root layout. After that, the dirty flag only records whether the library still has to run the
 * empty executeBindings pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonPairEditBindingImpl extends ButtonPairEditBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each listed view id to its slot index in the array that mapBindings returns.
     */
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.selberex.technicianapp.R.id.first_button, 1);
        viewIdMap.put(com.selberex.technicianapp.R.id.second_button, 2);
        viewIdMap.put(com.selberex.technicianapp.R.id.razorpay_amount, 3);
    }

    
    private final LinearLayout contentLayout;
    private long mDirtyFlags=-1L;


    public ButtonPairEditBindingImpl(DataBindingComponent bindingComponentInterface, View root) {
        // The 4 is the slot count: the root at slot 0 plus the three mapped views.
        this(bindingComponentInterface, root, ViewDataBinding.mapBindings(bindingComponentInterface, root, 4,
                includedLayouts,
                viewIdMap)
        );
    }

    
    private ButtonPairEditBindingImpl(DataBindingComponent bindingComponentView, View root,
                                      Object[] objects) {
        super(bindingComponentView, root, 0, (Button) objects[3],
                (Button) objects[2], (EditText) objects[1]
        );
        LinearLayout linearLayout = (LinearLayout) objects[0];
        this.contentLayout = linearLayout;
        // Clearing the tag removes the binding marker the layout put on the root view, and
        // setRootTag then stores this binding on root so it can be looked up from the view.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the flag that
            // hasPendingBindings reads.
            mDirtyFlags = 0L;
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
