/*
 * Holds the views of the dialog_dfu layout as final fields: a ProgressBar, three guidelines and
 * six TextViews, including the name, address, firmware version, status and warning lines. A
 * subclass fills these fields once, in the protected constructor, after locating the views.
 * inflate creates the layout from R.layout.dialog_dfu and bind wraps an existing tree. In both
 * pairs of overloads, the form without a component fills in DataBindingUtil.getDefaultComponent()
 * and forwards to the deprecated form, which is where the work is done. The class declares no
 * variables, so callers set text and progress directly on these fields.
 */
package com.selberex.technicianapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

public abstract class DialogDfuBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar dfuProgressBar;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView txtBlankStatus;

  @NonNull
  public final TextView txtDeviceAddress;

  @NonNull
  public final TextView txtDeviceFWVersion;

  @NonNull
  public final TextView txtDeviceName;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtWarning;

  /**
   * Stores each view argument unchanged and without checks. Argument order must match the
   * parameter list, because swapping two TextViews would compile but show text in the wrong place.
   */
  protected DialogDfuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar dfuProgressBar, Guideline guidelineEnd, Guideline guidelineStart,
      Guideline guidelineTop, TextView txtBlankStatus, TextView txtDeviceAddress,
      TextView txtDeviceFWVersion, TextView txtDeviceName, TextView txtStatus, TextView txtWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dfuProgressBar = dfuProgressBar;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.txtBlankStatus = txtBlankStatus;
    this.txtDeviceAddress = txtDeviceAddress;
    this.txtDeviceFWVersion = txtDeviceFWVersion;
    this.txtDeviceName = txtDeviceName;
    this.txtStatus = txtStatus;
    this.txtWarning = txtWarning;
  }

  @NonNull
  public static DialogDfuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the behaviour is that of the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDfuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_dfu under root. When attachToRoot is false, root only supplies layout
    // parameters, and a null root means the tree has none.
    return ViewDataBinding.<DialogDfuBinding>inflateInternal(inflater, R.layout.dialog_dfu, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDfuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDfuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned tree is detached and ready to become a
    // dialog's content.
    return ViewDataBinding.<DialogDfuBinding>inflateInternal(inflater, R.layout.dialog_dfu, null, false, component);
  }

  public static DialogDfuBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDfuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of dialog_dfu, so that bind yields this
    // binding type.
    return (DialogDfuBinding)bind(component, view, R.layout.dialog_dfu);
  }
}
