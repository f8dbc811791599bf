/*
 * Binds a layout with no variables: a ScrollView root wrapping a LinearLayoutCompat and a
 * ConstraintLayout, two included layouts and twenty-six views found by ID. It hands them to
 * FormPanelBaseBinding's public fields. The public constructor has mapBindings fill a 31-slot
 * array using sIncludes and sViewsWithIds. The private constructor casts each slot in the base
 * class's parameter order, keeps the three container views, and registers the included bindings.
 * One dirty flag under the instance lock records a pending pass; executeBindings clears it and
 * runs the children's passes, and hasPendingBindings reports pending work from any of the three.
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

public class ToolbarFormBinding extends FormPanelBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 31 slots: 0 to 2 for the nested containers, 3 and 4 for the includes, and 5 to 30 from
        // view IDs.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // The first setIncludes argument is the parent view's slot. The toolbar include sits
        // inside the view at slot 1 and its binding lands in slot 3. The parameter-field include
        // sits inside slot 2 and lands in slot 4.
        sIncludes.setIncludes(1
            , new String[] {"toolbar"}
            , new int[] {3}
            , new int[] {DrawableIds.toolbar});
        sIncludes.setIncludes(2
            , new String[] {"ftech_fde_parameter"}
            , new int[] {4}
            , new int[] {DrawableIds.parameterFields});
        // Each ID maps to a fixed slot that the private constructor reads, so changing a number
        // here means changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIdTable.guidelineEnd, 5);
        sViewsWithIds.put(ViewIdTable.guidelineStart, 6);
        sViewsWithIds.put(ViewIdTable.guidelineCenter, 7);
        sViewsWithIds.put(ViewIdTable.guidelineTop, 8);
        sViewsWithIds.put(ViewIdTable.guidelineBottom, 9);
        sViewsWithIds.put(ViewIdTable.headerText, 10);
        sViewsWithIds.put(ViewIdTable.firstRowCaption, 11);
        sViewsWithIds.put(ViewIdTable.firstRowValue, 12);
        sViewsWithIds.put(ViewIdTable.secondRowCaption, 13);
        sViewsWithIds.put(ViewIdTable.secondRowValue, 14);
        sViewsWithIds.put(ViewIdTable.thirdRowCaption, 15);
        sViewsWithIds.put(ViewIdTable.thirdRowValue, 16);
        sViewsWithIds.put(ViewIdTable.fourthRowCaption, 17);
        sViewsWithIds.put(ViewIdTable.fourthRowValue, 18);
        sViewsWithIds.put(ViewIdTable.fifthRowCaption, 19);
        sViewsWithIds.put(ViewIdTable.fifthRowValue, 20);
        sViewsWithIds.put(ViewIdTable.sixthRowCaption, 21);
        sViewsWithIds.put(ViewIdTable.sixthRowValue, 22);
        sViewsWithIds.put(ViewIdTable.seventhRowCaption, 23);
        sViewsWithIds.put(ViewIdTable.seventhRowValue, 24);
        sViewsWithIds.put(ViewIdTable.eighthRowCaption, 25);
        sViewsWithIds.put(ViewIdTable.eighthRowValue, 26);
        sViewsWithIds.put(ViewIdTable.formProgress, 27);
        sViewsWithIds.put(ViewIdTable.progressText, 28);
        sViewsWithIds.put(ViewIdTable.primaryGroup, 29);
        sViewsWithIds.put(ViewIdTable.secondaryGroup, 30);
    }
    /**
     * Starts nonzero, so the binding counts as pending before the constructor's invalidateAll.
     * Only zero versus nonzero is tested.
     */
    private long mOldDirtyFlags = -1L;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public ToolbarFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns the 31-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ToolbarFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count passed to ViewDataBinding. Traced through the base
        // constructor: slots 29 and 30 (primaryGroup and secondaryGroup IDs) fill primaryGroup and
        // secondaryGroup. Slot 4 becomes parameterPanel, slot 27 (formProgress) becomes
        // progressBar, slot 3 becomes toolbarLayout, and slot 10 (headerText) becomes titleText.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (app.databinding.ParameterFieldsBaseBinding) bindings[4]
            , (android.widget.ProgressBar) bindings[27]
            , (app.databinding.ToolbarBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        // The three containers have no ID entries and come from slots 0 to 2. Clearing their tags
        // removes the markers mapBindings used to find them.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Registering both children lets the base class pass settings such as the lifecycle owner
        // on to them.
        setContainedBinding(this.parameterPanel);
        setContainedBinding(this.toolbarLayout);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Marks this binding and both children dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the children run, so an invalidateAll during the pass
            // is kept for the next one.
            mOldDirtyFlags = 0;
        }
        // The toolbar runs first, then the parameter panel; this layout has no expressions of its
        // own.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(parameterPanel);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mOldDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; a child with pending work makes this binding pending.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (parameterPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value marks this binding dirty; within this class only zero versus
                // nonzero is tested.
                mOldDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so the passes forwarded by executeBindings have work to
        // do.
        toolbarLayout.invalidateAll();
        parameterPanel.invalidateAll();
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
        // No fields are observed, so change notifications never trigger a rebind.
        return false;
    }
}
