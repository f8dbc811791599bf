/*
 * Builds the concrete details-screen binding from an already inflated root view. The public
 * constructor asks ViewDataBinding.mapBindings to collect the root and twenty-three id-tagged
 * views into a 24-slot array. The private constructor casts those slots and passes them to
 * DetailTextBinding. The layout binds no variables or observables, so dirtyFlags is the only
 * state: invalidateAll sets it to 1 and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIdTable;

public class DetailTextContentBinding extends DetailTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Any nonzero value means a rebind is pending. The initial -1 has every bit set, and the
     * constructor's invalidateAll then narrows it to 1.
     */
    private long dirtyFlags = -1;

    static {
        // The layout has no include tags, so mapBindings receives null here.
        includes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root
        // layout, which is why the numbering starts at 1.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIdTable.customerCountry, 1);
        viewsWithIds.put(ViewIdTable.customerEmail, 2);
        viewsWithIds.put(ViewIdTable.orderRemarks, 3);
        // Example: tvTel1 goes to slot 4, which the private constructor passes first, so
        // DetailTextBinding stores it as stockDistance1.
        viewsWithIds.put(ViewIdTable.tvTel1, 4);
        viewsWithIds.put(ViewIdTable.orderDate, 5);
        viewsWithIds.put(ViewIdTable.customerAddress, 6);
        viewsWithIds.put(ViewIdTable.orderGoods, 7);
        viewsWithIds.put(ViewIdTable.tvTel2, 8);
        viewsWithIds.put(ViewIdTable.orderTime, 9);
        viewsWithIds.put(ViewIdTable.customerCity, 10);
        viewsWithIds.put(ViewIdTable.orderTax, 11);
        viewsWithIds.put(ViewIdTable.tvFax, 12);
        viewsWithIds.put(ViewIdTable.orderStatus, 13);
        viewsWithIds.put(ViewIdTable.customerState, 14);
        viewsWithIds.put(ViewIdTable.orderPromotion, 15);
        viewsWithIds.put(ViewIdTable.customerName, 16);
        viewsWithIds.put(ViewIdTable.orderAmount, 17);
        viewsWithIds.put(ViewIdTable.customerZip, 18);
        viewsWithIds.put(ViewIdTable.orderPrice, 19);
        viewsWithIds.put(ViewIdTable.customerTel, 20);
        viewsWithIds.put(ViewIdTable.orderDetails, 21);
        viewsWithIds.put(ViewIdTable.orderDiscount, 22);
        viewsWithIds.put(ViewIdTable.orderDelivery, 23);
    }

    public DetailTextContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count: the root in slot 0 plus the 23 ids mapped above. An id added to
        // the table needs this number raised as well.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includes, viewsWithIds));
    }

    private DetailTextContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow DetailTextBinding's parameter order, not slot order. The observed-field
        // count is 0 because nothing is observed.
        super(bindingComponent, root, 0,
                (TextView) bindings[4],
                (TextView) bindings[8],
                (TextView) bindings[12],
                (TextView) bindings[16],
                (TextView) bindings[20],
                (TextView) bindings[2],
                (TextView) bindings[6],
                (TextView) bindings[10],
                (TextView) bindings[14],
                (TextView) bindings[18],
                (TextView) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[9],
                (TextView) bindings[13],
                (TextView) bindings[17],
                (LinearLayout) bindings[21],
                (TextView) bindings[3],
                (TextView) bindings[7],
                (TextView) bindings[11],
                (TextView) bindings[15],
                (TextView) bindings[19],
                (TextView) bindings[22],
                (TextView) bindings[23]);
        // Slot 0 holds the layout root found by mapBindings.
        rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view.
        rootLayout.setTag(null);
        // Registers this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Returns false for every id; the layout declares no variables, so nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No fields are observed, so a change callback never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag; with no variables there is nothing to write into the views.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag is set before requestRebind, so both the scheduled pass and hasPendingBindings see
     * pending work.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
