/*
 * Concrete binding for the add-controller layout: it sorts the inflated view tree into numbered
 * slots, hands them to the parent's fields, and tracks whether the included toolbar needs
 * rebinding. A long of dirty bits records pending work. invalidateAll sets that long and schedules
 * a rebind, onFieldChange sets the toolbar bit when the toolbar reports a change, and
 * executeBindings clears the bits and runs the toolbar's pending bindings. Lifecycle-owner and
 * invalidate calls are forwarded to the toolbar binding, so the two stay in step.
 */
package com.selberex.technicianapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.BR;
import com.selberex.technicianapp.R;

public class ActivityAddControllerBindingImpl extends ActivityAddControllerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots: 0 is the root, 1 is the toolbar include placed directly under the root, and 2
    // to 6 are the views found by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guidelineStart, 2);
    sViewsWithIds.put(R.id.guidelineEnd, 3);
    sViewsWithIds.put(R.id.guidelineView, 4);
    sViewsWithIds.put(R.id.txtScreenTitle, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityAddControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and fills an Object[7] according to these slot numbers.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityAddControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A count of 1 means the toolbar is the only observed child, with local field id 0; the slots
    // map as guidelineEnd 3, guidelineStart 2, guidelineView 4, recyclerView 6, toolbar 1 and
    // title 5.
    super(bindingComponent, root, 1
      , (androidx.constraintlayout.widget.Guideline) bindings[3]
      , (androidx.constraintlayout.widget.Guideline) bindings[2]
      , (androidx.constraintlayout.widget.Guideline) bindings[4]
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , (app.databinding.ToolbarBinding) bindings[1]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.toolbarLayout);
    // Registers this binding on the root view, and invalidateAll then queues the first bind pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the catch-all flag; it is set under the lock before requestRebind so the
        // scheduled pass finds work pending.
        mDirtyFlags = 0x2L;
    }
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending if this binding's own bits are set or the toolbar still has work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner on lets the toolbar's observed values follow the same lifecycle.
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeToolbarLayout((app.databinding.ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarLayout(app.databinding.ToolbarBinding ToolbarLayout, int fieldId) {
    switch (fieldId) {
      // Only a change reported for every field of the toolbar sets bit 0x1, and returning true
      // asks for a rebind; any other field id is ignored.
      case BR._all: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Bits are cleared before the toolbar runs, so a change that arrives during the pass sets
        // them again rather than being lost.
        mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbarLayout
      flag 1 (0x2L): null
    flag mapping end*/
}
