/*
 * Holds the dialog_information views: two guidelines, a title TextView and a body TextView, passed
 * once to the protected constructor and kept as final fields. inflate builds
 * R.layout.dialog_information through ViewDataBinding.inflateInternal, and bind wraps a tree that
 * already exists. The overloads without a component supply the default component and delegate.
 * With no variables declared, callers fill in the title and body text directly through the fields.
 */
package com.selberex.technicianapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

public abstract class DialogInformationBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatTextView txtDialogInformation;

  @NonNull
  public final AppCompatTextView txtDialogTitle;

  /**
   * Arguments are stored unchanged. Guideline end comes before start, matching the parameter list.
   */
  protected DialogInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineEnd, Guideline guidelineStart, AppCompatTextView txtDialogInformation,
      AppCompatTextView txtDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.txtDialogInformation = txtDialogInformation;
    this.txtDialogTitle = txtDialogTitle;
  }

  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_information. attachToRoot chooses between adding the tree to root and only
    // taking root's layout parameters.
    return ViewDataBinding.<DialogInformationBinding>inflateInternal(inflater, R.layout.dialog_information, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree with no layout parameters.
    return ViewDataBinding.<DialogInformationBinding>inflateInternal(inflater, R.layout.dialog_information, null, false, component);
  }

  public static DialogInformationBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view is the root of dialog_information, so that bind yields
    // this binding type.
    return (DialogInformationBinding)bind(component, view, R.layout.dialog_information);
  }
}
