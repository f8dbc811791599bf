/*
 * Binds a ConstraintLayout with three slots: the root in slot 0, an included toolbar binding in
 * slot 1 placed directly under the root, and a FrameLayout found by id in slot 2. The public
 * constructor maps the inflated root into that array. The private one passes the frame and toolbar
 * to ToolbarFrameBinding, registers the toolbar as contained, tags the root and requests the first
 * rebind. Execution, pending checks and invalidation are forwarded to the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.DrawableIds;
import app.res.ViewIdTable;

/**
 * 툴바를 포함하는 프레임 레이아웃 바인딩
 */
public class ToolbarFrameBinding2 extends ToolbarFrameBinding {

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
    // 3 covers slots 0 to 2 and must equal the count passed to mapBindings.
    includedLayouts = new IncludedLayouts(3);
    includedLayouts.setIncludes(0, new String[]{"toolbar"}, new int[]{1},
        new int[]{DrawableIds.toolbar});

    viewIdMap = new SparseIntArray();
    viewIdMap.put(ViewIdTable.frameContainer, 2);
  }

  // -------------------------------------------------------------------------
  // constructor methods
  // -------------------------------------------------------------------------

  /**
   * 생성자
   */
  public ToolbarFrameBinding2(final DataBindingComponent bindingComponent, final View rootView) {
    this(bindingComponent, rootView,
        ViewDataBinding.mapBindings(bindingComponent, rootView, 3, includedLayouts, viewIdMap));
  }

  // -------------------------------------------------------------------------
  // abstract method implementation
  // -------------------------------------------------------------------------

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings inside this pass, after this binding's flags are
    // cleared.
    ViewDataBinding.executeBindingsOn(toolbar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    // Checked after the lock is released, so this binding's lock and the toolbar's are not held at
    // once.
    if (toolbar.hasPendingBindings()) {
      return true;
    }

    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  // -------------------------------------------------------------------------
  // local method implementation
  // -------------------------------------------------------------------------

  /**
   * 생성자
   */
  private ToolbarFrameBinding2(final DataBindingComponent bindingComponent, final View rootView, final Object[] bindings) {
    // In this call the frame from slot 2 is passed before the toolbar from slot 1.
    super(bindingComponent, rootView, 1, (FrameLayout) bindings[2], (ToolbarBinding) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    // Uses the toolbar field set by the superclass constructor, so it must come after the super
    // call and before invalidateAll.
    setContainedBinding(this.toolbar);

    setRootTag(rootView);
    // Sets the full-rebind flag, invalidates the toolbar and schedules the first pass.
    invalidateAll();
  }

}
