/*
 * Declares the view-holding binding for the dialog_change_setting layout: two buttons, a checkbox,
 * an edit field, four guidelines and five text views, each kept as a final public field. A
 * subclass finds these views in the inflated tree and hands them to the protected constructor
 * once, so the fields never change afterwards. The static inflate overloads build a new view tree
 * from R.layout.dialog_change_setting through ViewDataBinding.inflateInternal, and the bind
 * overloads attach a binding to a tree that already exists. The overloads without a component fill
 * in DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 */
package com.selberex.technicianapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

public abstract class DialogChangeSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSet;

  @NonNull
  public final AppCompatCheckBox chkNA;

  @NonNull
  public final AppCompatEditText etParameterValue;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatTextView txtMaxLabel;

  @NonNull
  public final AppCompatTextView txtMaxValue;

  @NonNull
  public final AppCompatTextView txtMinLabel;

  @NonNull
  public final AppCompatTextView txtMinValue;

  @NonNull
  public final AppCompatTextView txtParameterName;

  protected DialogChangeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatButton btnSet, AppCompatCheckBox chkNA,
      AppCompatEditText etParameterValue, Guideline guidelineBottom, Guideline guidelineEnd,
      Guideline guidelineStart, Guideline guidelineTop, AppCompatTextView txtMaxLabel,
      AppCompatTextView txtMaxValue, AppCompatTextView txtMinLabel, AppCompatTextView txtMinValue,
      AppCompatTextView txtParameterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSet = btnSet;
    this.chkNA = chkNA;
    this.etParameterValue = etParameterValue;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.txtMaxLabel = txtMaxLabel;
    this.txtMaxValue = txtMaxValue;
    this.txtMinLabel = txtMinLabel;
    this.txtMinValue = txtMinValue;
    this.txtParameterName = txtParameterName;
  }

  @NonNull
  public static DialogChangeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component, so a caller gets the same result as the
    // four-argument overload without knowing about components.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChangeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters, and a null root gives the tree no parent at all.
    return ViewDataBinding.<DialogChangeSettingBinding>inflateInternal(inflater, R.layout.dialog_change_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChangeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChangeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and gets no layout
    // parameters until a caller adds it somewhere.
    return ViewDataBinding.<DialogChangeSettingBinding>inflateInternal(inflater, R.layout.dialog_change_setting, null, false, component);
  }

  public static DialogChangeSettingBinding bind(@NonNull View view) {
    // Delegates with the default component; the result is whatever the two-argument bind returns.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChangeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding ViewDataBinding.bind creates for this layout id is a
    // DialogChangeSettingBinding. A view that is not the root of dialog_change_setting does not
    // meet that assumption.
    return (DialogChangeSettingBinding)bind(component, view, R.layout.dialog_change_setting);
  }
}
