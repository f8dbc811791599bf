/*
 * Builds the binding for a scrolling screen of thirty-six ParameterField views, three guidelines
 * and one constraint Group. mapBindings fills a 41-slot array from the id table. Slot 0 is the
 * ScrollView root, slots 1 to 3 the guidelines, 4 to 39 the fields in id order, and 40 the group.
 * The private constructor casts the slots and forwards them to ParameterFieldsBaseBinding. With no
 * variables or observed fields, dirtyFlags is the only state: invalidateAll sets it and requests a
 * rebind, executeBindings clears it without touching any view, and hasPendingBindings reports
 * whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIdTable;

import com.selberex.technicianapp.v2.controllersetting.ftech.ParameterField;

/**
 * The superclass stores the views passed to its constructor; this subclass only locates and casts
 * them.
 */
public class FtechScrollBinding extends ParameterFieldsBaseBinding {

    /**
     * The screen has no include layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private final ScrollView scrollView;
    /**
     * -1 sets every bit, so the binding counts as pending from the start; the constructor's
     * invalidateAll then sets it to 1.
     */
    private long dirtyFlags = -1L;

    static {
        // Slot numbers must stay unique and below the 41 passed to mapBindings, because they index
        // the bindings array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIdTable.guideline75right, 1);
        viewsWithIds.put(ViewIdTable.guideline25left, 2);
        viewsWithIds.put(ViewIdTable.thirdGuideline, 3);
        // Field ids map in order: parameterField01 is slot 4, so parameterFieldN is slot N + 3,
        // ending with parameterField36 at slot 39.
        viewsWithIds.put(ViewIdTable.parameterField01, 4);
        viewsWithIds.put(ViewIdTable.parameterField02, 5);
        viewsWithIds.put(ViewIdTable.parameterField03, 6);
        viewsWithIds.put(ViewIdTable.parameterField04, 7);
        viewsWithIds.put(ViewIdTable.parameterField05, 8);
        viewsWithIds.put(ViewIdTable.parameterField06, 9);
        viewsWithIds.put(ViewIdTable.parameterField07, 10);
        viewsWithIds.put(ViewIdTable.parameterField08, 11);
        viewsWithIds.put(ViewIdTable.parameterField09, 12);
        viewsWithIds.put(ViewIdTable.parameterField10, 13);
        viewsWithIds.put(ViewIdTable.parameterField11, 14);
        viewsWithIds.put(ViewIdTable.parameterField12, 15);
        viewsWithIds.put(ViewIdTable.parameterField13, 16);
        viewsWithIds.put(ViewIdTable.parameterField14, 17);
        viewsWithIds.put(ViewIdTable.parameterField15, 18);
        viewsWithIds.put(ViewIdTable.parameterField16, 19);
        viewsWithIds.put(ViewIdTable.parameterField17, 20);
        viewsWithIds.put(ViewIdTable.parameterField18, 21);
        viewsWithIds.put(ViewIdTable.parameterField19, 22);
        viewsWithIds.put(ViewIdTable.parameterField20, 23);
        viewsWithIds.put(ViewIdTable.parameterField21, 24);
        viewsWithIds.put(ViewIdTable.parameterField22, 25);
        viewsWithIds.put(ViewIdTable.parameterField23, 26);
        viewsWithIds.put(ViewIdTable.parameterField24, 27);
        viewsWithIds.put(ViewIdTable.parameterField25, 28);
        viewsWithIds.put(ViewIdTable.parameterField26, 29);
        viewsWithIds.put(ViewIdTable.parameterField27, 30);
        viewsWithIds.put(ViewIdTable.parameterField28, 31);
        viewsWithIds.put(ViewIdTable.parameterField29, 32);
        viewsWithIds.put(ViewIdTable.parameterField30, 33);
        viewsWithIds.put(ViewIdTable.parameterField31, 34);
        viewsWithIds.put(ViewIdTable.parameterField32, 35);
        viewsWithIds.put(ViewIdTable.parameterField33, 36);
        viewsWithIds.put(ViewIdTable.parameterField34, 37);
        viewsWithIds.put(ViewIdTable.parameterField35, 38);
        viewsWithIds.put(ViewIdTable.parameterField36, 39);
        // The group takes the last slot, 40, after the thirty-six fields.
        viewsWithIds.put(ViewIdTable.parameterGroup, 40);
    }

    public FtechScrollBinding(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // 41 is the array length: root slot 0 plus the 40 ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, includes, viewsWithIds));
    }

    private FtechScrollBinding(DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, guideline25left (slot 2) comes before guideline75right (slot 1), and the first
        // ParameterField passed is slot 8, which is parameterField05. Changing a slot in the id
        // table therefore means finding and updating its cast here too.
        super(bindingComponent,
                root,
                0,
                (Guideline) bindings[2],
                (Guideline) bindings[1],
                (Guideline) bindings[3],
                (ParameterField) bindings[8],
                (ParameterField) bindings[4],
                (ParameterField) bindings[9],
                (ParameterField) bindings[5],
                (ParameterField) bindings[32],
                (ParameterField) bindings[34],
                (ParameterField) bindings[11],
                (ParameterField) bindings[7],
                (ParameterField) bindings[36],
                (ParameterField) bindings[33],
                (ParameterField) bindings[10],
                (ParameterField) bindings[30],
                (ParameterField) bindings[35],
                (ParameterField) bindings[37],
                (ParameterField) bindings[38],
                (ParameterField) bindings[31],
                (ParameterField) bindings[39],
                (ParameterField) bindings[6],
                (ParameterField) bindings[17],
                (ParameterField) bindings[14],
                (ParameterField) bindings[20],
                (ParameterField) bindings[16],
                (ParameterField) bindings[13],
                (ParameterField) bindings[19],
                (ParameterField) bindings[15],
                (ParameterField) bindings[12],
                (ParameterField) bindings[18],
                (ParameterField) bindings[26],
                (ParameterField) bindings[23],
                (ParameterField) bindings[29],
                (ParameterField) bindings[25],
                (ParameterField) bindings[22],
                (ParameterField) bindings[28],
                (ParameterField) bindings[24],
                (ParameterField) bindings[21],
                (ParameterField) bindings[27],
                (Group) bindings[40]);
        // Slot 0 holds the root view, a ScrollView.
        this.scrollView = (ScrollView) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        this.scrollView.setTag(null);
        // Registers this binding on the root view so it can be retrieved from the view.
        setRootTag(root);
        // Leaves the binding marked dirty, with a rebind scheduled right after construction.
        invalidateAll();
    }

    /**
     * Nothing is bound from data, so a rebind pass only resets the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Reads the flag under the same lock the writers take, so an invalidateAll from another thread
     * is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag is set before the rebind request, so hasPendingBindings stays true until
     * executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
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

    /**
     * Returns false because no observable fields are registered, so no change can call for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
