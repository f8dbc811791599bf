/*
 * Abstract data-binding base that holds final references to a cancel button, a LinearLayout row
 * and two text views. A subclass passes in the views it found; the constructor hands the
 * component, root and local field count to ViewDataBinding, then stores each view in the field of
 * the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * 버튼 열 바인딩
 */
public abstract class ButtonRowBinding extends ViewDataBinding {

  // 클래스 필드
  public final Button cancelButton;

  public final LinearLayout buttonRow;
  public final TextView valueText;
  public final TextView hintText;

  /**
   * 생성자
   */
  protected ButtonRowBinding(
      final Object bindingComponent,
      final View rootView,
      final int localFieldCount,

      final Button cancelButton,
      final LinearLayout buttonRow,

      final TextView valueText,
      final TextView hintText) {

    super(bindingComponent, rootView, localFieldCount);

    this.cancelButton = cancelButton;

    this.buttonRow = buttonRow;
    this.valueText = valueText;
    this.hintText = hintText;
  }

}
