/*
 * Binds a layout with no variables: a LinearLayoutCompat root holding a ConstraintLayout, two
 * included layouts and twenty-six views found by ID. It hands them to ScrollFormBaseBinding's
 * public fields. The public constructor has mapBindings fill a 30-slot array from the view tree
 * using sIncludes and sViewsWithIds, and the private constructor casts each slot to the type the
 * base constructor expects. One dirty-flag field records whether a pass is due. invalidateAll sets
 * it and schedules a rebind, executeBindings clears it and forwards the pass to the toolbar and
 * parameter bindings, and hasPendingBindings reports it together with theirs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.DrawableIds;
import app.res.ViewIdTable;

public class ContainerFormBinding extends ScrollFormBaseBinding {
    /**
     * Describes the two included layouts for mapBindings. The first setIncludes argument is the
     * slot of the parent view holding the include, followed by the include tag names, the slots
     * their bindings land in, and the layout IDs to inflate. So the toolbar binding goes in slot 2
     * under the root at slot 0, and the parameter panel binding goes in slot 3 under the
     * ConstraintLayout at slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its slot in the bindings array. Slots 4 through 29 are filled this way,
     * which leaves 0 and 1 for the two container views and 2 and 3 for the includes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 30 matches the array size given to mapBindings, since slots up to 29 are used.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0
            , new String[] {"toolbar"}
            , new int[] {2}
            , new int[] {DrawableIds.toolbar});
        sIncludes.setIncludes(1
            , new String[] {"ffa_parameters"}
            , new int[] {3}
            , new int[] {DrawableIds.parameterPanel});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIdTable.guidelineEnd, 4);
        sViewsWithIds.put(ViewIdTable.guidelineStart, 5);
        sViewsWithIds.put(ViewIdTable.guidelineCenter, 6);
        sViewsWithIds.put(ViewIdTable.guidelineTop, 7);
        sViewsWithIds.put(ViewIdTable.guidelineBottom, 8);
        sViewsWithIds.put(ViewIdTable.headerText, 9);
        sViewsWithIds.put(ViewIdTable.firstRowCaption, 10);
        sViewsWithIds.put(ViewIdTable.firstRowValue, 11);
        sViewsWithIds.put(ViewIdTable.secondRowCaption, 12);
        sViewsWithIds.put(ViewIdTable.secondRowValue, 13);
        sViewsWithIds.put(ViewIdTable.thirdRowCaption, 14);
        sViewsWithIds.put(ViewIdTable.thirdRowValue, 15);
        sViewsWithIds.put(ViewIdTable.fourthRowCaption, 16);
        sViewsWithIds.put(ViewIdTable.fourthRowValue, 17);
        sViewsWithIds.put(ViewIdTable.fifthRowCaption, 18);
        sViewsWithIds.put(ViewIdTable.fifthRowValue, 19);
        sViewsWithIds.put(ViewIdTable.sixthRowCaption, 20);
        sViewsWithIds.put(ViewIdTable.sixthRowValue, 21);
        sViewsWithIds.put(ViewIdTable.seventhRowCaption, 22);
        sViewsWithIds.put(ViewIdTable.seventhRowValue, 23);
        sViewsWithIds.put(ViewIdTable.eighthRowCaption, 24);
        sViewsWithIds.put(ViewIdTable.eighthRowValue, 25);
        sViewsWithIds.put(ViewIdTable.formProgress, 26);
        sViewsWithIds.put(ViewIdTable.progressText, 27);
        sViewsWithIds.put(ViewIdTable.sideGroup, 28);
        sViewsWithIds.put(ViewIdTable.primaryGroup, 29);
    }
    /**
     * Starts at -1, which is nonzero and so reports a pending pass until the constructor's
     * invalidateAll replaces it. Each method that reads or writes it locks on this.
     */
    private long mOldDirtyFlags = -1L;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the tree under root and returns the 30-slot array that the private
     * constructor unpacks.
     */
    public ContainerFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ContainerFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count for ViewDataBinding. The argument order fixes which view
        // each public field gets: slot 29 (primaryGroup ID) becomes primaryGroup, slot 28
        // (sideGroup) becomes contentLayout, slot 26 (formProgress) becomes progressBar, and slot
        // 3 becomes headerParameters. Renumbering a slot in sViewsWithIds means changing its cast
        // here as well.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (com.selberex.technicianapp.databinding.FfaParametersBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[26]
            , (app.databinding.ToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // The two containers have no ID entry, so they come from slots 0 and 1. Clearing their
        // tags removes the markers mapBindings used to find them.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers both included bindings as children so the base class can pass settings such as
        // the lifecycle owner on to them.
        setContainedBinding(this.headerParameters);
        setContainedBinding(this.footerToolbar);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock before the children run, so an invalidateAll that
        // arrives during the pass sets it again and is kept.
        synchronized(this) {
            mOldDirtyFlags = 0;
        }
        // The layout binds no expressions of its own, so the pass only forwards to the two
        // included bindings.
        executeBindingsOn(footerToolbar);
        executeBindingsOn(headerParameters);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mOldDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked outside the lock, and any child with pending work makes this
        // binding pending.
        if (footerToolbar.hasPendingBindings()) {
            return true;
        }
        if (headerParameters.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks this binding dirty; only zero versus nonzero is ever
                // tested, and executeBindings resets it to 0.
                mOldDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so the passes forwarded by executeBindings have work to
        // do.
        footerToolbar.invalidateAll();
        headerParameters.invalidateAll();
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
        // No fields are observed, so a change notification never triggers a rebind.
        return false;
    }
}
