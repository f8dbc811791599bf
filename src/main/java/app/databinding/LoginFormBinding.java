/*
 * Abstract holder for a button, an image button, an edit text, a check box, two guidelines, an
 * included toolbar binding, three text views and two plain views. Each is set once from the
 * constructor argument of the same name after ViewDataBinding receives the component, root and
 * local field count. LoginScreenBinding fills them from its bindings array in this parameter
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * 입력 창을 표시하는 뷰 바인딩 객체
 */
public abstract class LoginFormBinding extends ViewDataBinding {

  // 클래스 필드
  public final Button confirmButton;
  public final ImageButton closeButton;
  public final EditText inputField;
  public final CheckBox rememberCheckBox;

  public final Guideline topGuideline;
  public final Guideline bottomGuideline;
  /**
   * An included layout's binding, not a view; the subclass forwards execution, pending checks and
   * invalidation to it.
   */
  public final ToolbarBinding toolbarBinding;

  public final TextView titleText;
  public final TextView messageText;
  public final TextView footerText;

  /**
   * Typed as plain View, so the subclass casts these slots only to View and any view class fits.
   */
  public final View topDivider;
  public final View bottomDivider;

  /**
   * 생성자
   */
  protected LoginFormBinding(
      final Object bindingComponent,
      final View rootView,
      final int localFieldCount,

      final Button confirmButton,
      final ImageButton closeButton,
      final EditText inputField,
      final CheckBox rememberCheckBox,

      final Guideline topGuideline,
      final Guideline bottomGuideline,
      final ToolbarBinding toolbarBinding,

      final TextView titleText,
      final TextView messageText,
      final TextView footerText,

      final View topDivider,
      final View bottomDivider) {

    super(bindingComponent, rootView, localFieldCount);

    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
    this.inputField = inputField;
    this.rememberCheckBox = rememberCheckBox;

    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.toolbarBinding = toolbarBinding;

    this.titleText = titleText;
    this.messageText = messageText;
    this.footerText = footerText;

    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

}
