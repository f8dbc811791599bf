/*
 * Binds a ConstraintLayout with 13 slots. The static block lists the toolbar include at slot 1 and
 * eleven ids at slots 2 to 12, mapBindings fills the array from the inflated root, and the private
 * constructor casts each slot into LoginFormBinding's fields. The layout stores no variables and
 * ignores field changes, so its binding work is a dirty flag plus forwarding execution, pending
 * checks and invalidation to the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.DrawableIds;
import app.res.ViewIdTable;

/**
 * 입력 창을 표시하는 뷰
 */
public class LoginScreenBinding extends LoginFormBinding {

  // -------------------------------------------------------------------------
  // member variables
  // -------------------------------------------------------------------------

  private static final IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdMap;
  private final ConstraintLayout rootLayout;
  /**
   * -1 until the first pass, 2 after invalidateAll, 0 after executeBindings; only touched under
   * the lock on this binding.
   */
  private long dirtyFlags = -1L;

  // -------------------------------------------------------------------------
  // static initializer
  // -------------------------------------------------------------------------

  static {
    // 13 counts root slot 0, toolbar slot 1 and slots 2 to 12 from the id table; the same count
    // goes to mapBindings.
    includedLayouts = new IncludedLayouts(13);
    includedLayouts.setIncludes(0, new String[]{"toolbar"}, new int[]{1},
        new int[]{DrawableIds.toolbar});

    viewIdMap = new SparseIntArray();
    viewIdMap.put(ViewIdTable.bottomGuideline, 2);
    viewIdMap.put(ViewIdTable.topGuideline, 3);
    viewIdMap.put(ViewIdTable.messageText, 4);
    viewIdMap.put(ViewIdTable.topDivider, 5);
    viewIdMap.put(ViewIdTable.closeButton, 6);
    viewIdMap.put(ViewIdTable.footerText, 7);
    viewIdMap.put(ViewIdTable.rememberCheckBox, 8);
    // The view with id loginTitleText is slot 9, which the constructor passes as titleText.
    viewIdMap.put(ViewIdTable.loginTitleText, 9);
    viewIdMap.put(ViewIdTable.inputField, 10);
    viewIdMap.put(ViewIdTable.bottomDivider, 11);
    viewIdMap.put(ViewIdTable.confirmButton, 12);
  }

  // -------------------------------------------------------------------------
  // constructor methods
  // -------------------------------------------------------------------------

  /**
   * 생성자
   */
  public LoginScreenBinding(final DataBindingComponent bindingComponent, final View rootView) {
    // mapBindings runs inside the this(...) call because the delegation must be the first
    // statement.
    this(bindingComponent, rootView,
        ViewDataBinding.mapBindings(bindingComponent, rootView, 13, includedLayouts, viewIdMap));
  }

  // -------------------------------------------------------------------------
  // abstract method implementation
  // -------------------------------------------------------------------------

  @Override
  protected void executeBindings() {
    // Reset under the lock before the toolbar runs, so a change during the toolbar's pass leaves a
    // fresh flag.
    synchronized (this) {
      dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(toolbarBinding);
  }

  /**
   * True while this binding's flags are nonzero or the toolbar has pending work; the toolbar is
   * asked after this lock is released.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }

    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 2 sets the full-rebind bit; onFieldChange in this class never sets any bit.
      dirtyFlags = 2;
    }
    toolbarBinding.invalidateAll();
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
   * Field changes never mark this binding dirty or schedule a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // -------------------------------------------------------------------------
  // local method implementation
  // -------------------------------------------------------------------------

  /**
   * 생성자
   */
  private LoginScreenBinding(final DataBindingComponent bindingComponent, final View rootView, final Object[] bindings) {
    // Arguments follow LoginFormBinding's parameter order: confirm button slot 12, close button 6,
    // input field 10, check box 8, top guideline 3, bottom guideline 2, toolbar 1, texts 9, 4 and
    // 7, and dividers 5 and 11. Each cast must match the view class at that slot.
    super(bindingComponent, rootView, 1, (Button) bindings[12], (ImageButton) bindings[6], (EditText) bindings[10], (CheckBox) bindings[8],
        (Guideline) bindings[3], (Guideline) bindings[2],
        (ToolbarBinding) bindings[1], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[7], (View) bindings[5],
        (View) bindings[11]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    // Registered as contained before invalidateAll so the toolbar's rebinds run inside this
    // binding's executeBindings.
    setContainedBinding(this.toolbarBinding);

    setRootTag(rootView);
    // Schedules the first binding pass after every field is set.
    invalidateAll();
  }

}
