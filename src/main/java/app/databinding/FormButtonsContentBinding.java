/*
 * Builds the concrete form-screen binding from an inflated ConstraintLayout root that includes a
 * toolbar layout. mapBindings fills a 21-slot array: slot 0 is the root, slot 1 the toolbar
 * binding created from the include, and slots 2 to 20 the views listed in viewsWithIds. The
 * private constructor casts these into FormButtonsBinding's order. The toolbar binding is kept in
 * step with this one: invalidateAll, executeBindings and hasPendingBindings each forward to it
 * after handling the local dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.DrawableIds;
import app.res.ViewIdTable;

public class FormButtonsContentBinding extends FormButtonsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Sized 21 to match the slot count given to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(21);
        // Declares that the view in slot 0 holds one include tagged toolbar. Its binding goes to
        // slot 1 and its layout id is DrawableIds.toolbar.
        includes.setIncludes(0,
                new String[]{"toolbar"},
                new int[]{1},
                new int[]{DrawableIds.toolbar});
        // Slots 2 to 20 must stay unique and below 21, because they index the bindings array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIdTable.msg, 2);
        viewsWithIds.put(ViewIdTable.subTitle, 3);
        viewsWithIds.put(ViewIdTable.ipAddress, 4);
        viewsWithIds.put(ViewIdTable.ipAddressTitle, 5);
        viewsWithIds.put(ViewIdTable.inputField, 6);
        viewsWithIds.put(ViewIdTable.btn01, 7);
        viewsWithIds.put(ViewIdTable.btnAlertCancel, 8);
        viewsWithIds.put(ViewIdTable.printerInfo, 9);
        viewsWithIds.put(ViewIdTable.cancelButton, 10);
        viewsWithIds.put(ViewIdTable.printerTitle, 11);
        viewsWithIds.put(ViewIdTable.title, 12);
        viewsWithIds.put(ViewIdTable.btn02, 13);
        viewsWithIds.put(ViewIdTable.guideline75right, 14);
        viewsWithIds.put(ViewIdTable.guideline25left, 15);
        viewsWithIds.put(ViewIdTable.buttonBar, 16);
        viewsWithIds.put(ViewIdTable.imgInfo, 17);
        viewsWithIds.put(ViewIdTable.backButton, 18);
        viewsWithIds.put(ViewIdTable.btnClose, 19);
        viewsWithIds.put(ViewIdTable.contentFrame, 20);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public FormButtonsContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root, the toolbar include and the 19 ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }


    private FormButtonsContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the observed-field count, whereas the bindings without an include pass 0.
        // Casts follow the superclass parameter order, for example slot 8 (btnAlertCancel) first
        // and slot 13 (btn02) second.
        super(bindingComponent, root, 1,
                (Button) bindings[8],
                (Button) bindings[13],
                (Button) bindings[7],
                (Button) bindings[10],
                (ImageButton) bindings[18],
                (EditText) bindings[6],
                (LinearLayout) bindings[16],
                (FrameLayout) bindings[20],
                (Guideline) bindings[15],
                (Guideline) bindings[14],
                (ImageButton) bindings[17],
                (ImageButton) bindings[19],
                (ToolbarBinding) bindings[1],
                (TextView) bindings[12],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[11],
                (TextView) bindings[9],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Makes this binding the container of the toolbar binding, so rebind requests from the
        // toolbar are routed through this one.
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings in this same pass instead of leaving them for a
        // separate frame.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included toolbar binding still has
        // some.
        return toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Stores the value 2 here; any nonzero value counts as pending for hasPendingBindings.
            dirtyFlags = 2;
        }
        // The toolbar is invalidated first, so the rebind scheduled next also refreshes it.
        toolbar.invalidateAll();
        requestRebind();
    }
}
