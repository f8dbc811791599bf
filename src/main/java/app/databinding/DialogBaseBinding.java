/*
 * Abstract holder for a submit button, three guidelines, an included toolbar binding and a caption
 * text, each stored once in a final field after ViewDataBinding receives the component, root and
 * local field count. DialogActionsBinding finds these views and passes them in this parameter
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * 기본 버튼 바인딩 레이아웃
 */
public abstract class DialogBaseBinding extends ViewDataBinding {

  // -------------------------------------------------------------------------
  // member variables
  // -------------------------------------------------------------------------
  public final Button submitButton;

  public final Guideline startGuideline;
  public final Guideline endGuideline;
  public final Guideline centerGuideline;

  /**
   * The binding of an included layout rather than a view; the subclass registers it as contained
   * and forwards its work to it.
   */
  public final ToolbarBinding toolbarBinding;
  public final TextView captionText;

  // -------------------------------------------------------------------------
  // constructor methods
  // -------------------------------------------------------------------------

  /**
   * 생성자
   */
  protected DialogBaseBinding(
      final Object bindingComponent,
      final View rootView,
      final int localFieldCount,
      final Button submitButton,

      final Guideline startGuideline,
      final Guideline endGuideline,
      final Guideline centerGuideline,

      final ToolbarBinding toolbarBinding,
      final TextView captionText) {

    super(bindingComponent, rootView, localFieldCount);

    this.submitButton = submitButton;

    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.centerGuideline = centerGuideline;

    this.toolbarBinding = toolbarBinding;
    this.captionText = captionText;
  }

}
