/*
 * Binds a ConstraintLayout with seven slots: an included toolbar binding in slot 1, and a button,
 * three guidelines and a caption text found by id in slots 2 to 6, which the private constructor
 * hands to DialogBaseBinding. Execution, pending checks and invalidation are forwarded to the
 * toolbar binding. A field change on local field 0 with field id 0 marks bit 0 dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.DrawableIds;
import app.res.ViewIdTable;

/**
 * 버튼과 툴바를 표시하는 뷰
 */
public class DialogActionsBinding extends DialogBaseBinding {

  // -------------------------------------------------------------------------
  // member variables
  // -------------------------------------------------------------------------

  private static final IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdMap;
  private final ConstraintLayout rootLayout;
  private long dirtyFlags = -1L;

  // -------------------------------------------------------------------------
  // static initializer
  // -------------------------------------------------------------------------

  static {
    // Seven slots: 0 is the root, 1 the toolbar include placed directly under the root (parent
    // index 0), and 2 to 6 the views in viewIdMap; mapBindings gets the same count.
    includedLayouts = new IncludedLayouts(7);
    includedLayouts.setIncludes(0, new String[]{"toolbar"}, new int[]{1},
        new int[]{DrawableIds.toolbar});

    viewIdMap = new SparseIntArray();
    viewIdMap.put(ViewIdTable.centerGuideline, 2);
    viewIdMap.put(ViewIdTable.endGuideline, 3);
    viewIdMap.put(ViewIdTable.startGuideline, 4);
    viewIdMap.put(ViewIdTable.captionText, 5);
    viewIdMap.put(ViewIdTable.submitButton, 6);
  }

  // -------------------------------------------------------------------------
  // constructor methods
  // -------------------------------------------------------------------------

  /**
   * 생성자
   */
  public DialogActionsBinding(final DataBindingComponent bindingComponent, final View rootView) {
    this(bindingComponent, rootView,
        ViewDataBinding.mapBindings(bindingComponent, rootView, 7, includedLayouts, viewIdMap));
  }

  // -------------------------------------------------------------------------
  // abstract method implementation
  // -------------------------------------------------------------------------

  @Override
  protected void executeBindings() {
    // Reset under the lock before the toolbar runs, so a change during its pass leaves a new flag
    // behind.
    synchronized (this) {
      dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(toolbarBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    // Asked after this lock is released, so this binding's lock and the toolbar's are never held
    // at once.
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }

    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Value 2 sets bit 1 for a full rebind, leaving bit 0 to onFieldChange.
      dirtyFlags = 2;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    // No variable is stored; the result is true for any id.
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * Only the pair local field 0 and field id 0 counts. It sets bit 0 under the lock and returns
   * true, which lets the base class schedule a rebind; any other pair returns false and changes
   * nothing.
   */
  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  // -------------------------------------------------------------------------
  // local method implementation
  // -------------------------------------------------------------------------

  /**
   * 생성자
   */
  private DialogActionsBinding(final DataBindingComponent bindingComponent, final View rootView, final Object[] bindings) {
    // Slots follow DialogBaseBinding's parameter order: the button from slot 6, the start, end and
    // center guidelines from 4, 3 and 2, the toolbar from 1 and the caption from 5.
    super(bindingComponent, rootView, 1, (Button) bindings[6], (Guideline) bindings[4], (Guideline) bindings[3], (Guideline) bindings[2],
        (ToolbarBinding) bindings[1], (TextView) bindings[5]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    // Comes before invalidateAll so the toolbar's rebind requests already go through this binding.
    setContainedBinding(this.toolbarBinding);

    setRootTag(rootView);
    invalidateAll();
  }

}
