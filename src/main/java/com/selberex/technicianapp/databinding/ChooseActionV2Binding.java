/*
 * Holds typed references to every view with an id in the choose_action_v2 layout, so callers reach
 * buttons, labels and guidelines without looking them up by id. The static inflate overloads build
 * the view tree from R.layout.choose_action_v2, and the bind overloads wrap a view already
 * inflated from it. Both hand off to ViewDataBinding, which returns the concrete subclass. The
 * constructor is the only place the final fields are set, and the subclass passes each view in by
 * position. The class has no bindable properties, so it exposes views and the included toolbar
 * binding.
 */
package com.selberex.technicianapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding.ToolbarBinding;

import com.selberex.technicianapp.R;

/**
 * Abstract because view lookup and rebinding live in the concrete subclass; callers hold this
 * type, which is what every inflate and bind overload returns.
 */
public abstract class ChooseActionV2Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatButton btnApplyDefaultSetting;

  @NonNull
  public final AppCompatButton btnAssignController;

  @NonNull
  public final AppCompatButton btnChangeControllerSetting;

  @NonNull
  public final AppCompatButton btnConnect;

  @NonNull
  public final AppCompatButton btnControllerStatus;

  @NonNull
  public final AppCompatButton btnDisconnect;

  @NonNull
  public final AppCompatButton btnErrorMessage;

  @NonNull
  public final AppCompatButton btnRemoveControllerOnly;

  @NonNull
  public final AppCompatButton btnReplaceController;

  @NonNull
  public final AppCompatButton btnUpgradeFirmware;

  /**
   * Guidelines are invisible ConstraintLayout anchors; they are exposed only so code can read or
   * move them, and they display nothing.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline centerVerticalGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * A ConstraintLayout Group applies visibility and elevation to every view it references at once,
   * so changing this one object shows or hides that whole set together.
   */
  @NonNull
  public final Group outletDetailsGroup;

  @NonNull
  public final Guideline startGuideline;

  /**
   * The included toolbar is exposed as its own binding rather than as a view; reach its views
   * through this object, and its rebinding is driven by the containing binding.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView txtAppVersion;

  @NonNull
  public final AppCompatTextView txtChooseActionLabel;

  @NonNull
  public final AppCompatTextView txtCommStatusLabel;

  @NonNull
  public final AppCompatTextView txtCommStatusValue;

  @NonNull
  public final AppCompatTextView txtConnectedToLabel;

  @NonNull
  public final AppCompatTextView txtCoolerSerialLabel;

  @NonNull
  public final AppCompatTextView txtCoolerSerialValue;

  @NonNull
  public final AppCompatTextView txtDeviceSerialLabel;

  @NonNull
  public final AppCompatTextView txtDeviceSerialValue;

  @NonNull
  public final AppCompatTextView txtDeviceTypeLabel;

  @NonNull
  public final AppCompatTextView txtDeviceTypeValue;

  /**
   * _localFieldCount sizes the table of observable slots that ViewDataBinding listens to; the
   * subclass passes 1 for the toolbar. Arguments must arrive in exactly this order, because the
   * subclass passes them positionally from its mapped view array.
   */
  protected ChooseActionV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appCompatTextView, AppCompatButton btnApplyDefaultSetting,
      AppCompatButton btnAssignController, AppCompatButton btnChangeControllerSetting,
      AppCompatButton btnConnect, AppCompatButton btnControllerStatus,
      AppCompatButton btnDisconnect, AppCompatButton btnErrorMessage,
      AppCompatButton btnRemoveControllerOnly, AppCompatButton btnReplaceController,
      AppCompatButton btnUpgradeFirmware, Guideline centerGuideline,
      Guideline centerVerticalGuideline, Guideline endGuideline, Group outletDetailsGroup,
      Guideline startGuideline, ToolbarBinding toolbarLayout, AppCompatTextView txtAppVersion,
      AppCompatTextView txtChooseActionLabel, AppCompatTextView txtCommStatusLabel,
      AppCompatTextView txtCommStatusValue, AppCompatTextView txtConnectedToLabel,
      AppCompatTextView txtCoolerSerialLabel, AppCompatTextView txtCoolerSerialValue,
      AppCompatTextView txtDeviceSerialLabel, AppCompatTextView txtDeviceSerialValue,
      AppCompatTextView txtDeviceTypeLabel, AppCompatTextView txtDeviceTypeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatTextView = appCompatTextView;
    this.btnApplyDefaultSetting = btnApplyDefaultSetting;
    this.btnAssignController = btnAssignController;
    this.btnChangeControllerSetting = btnChangeControllerSetting;
    this.btnConnect = btnConnect;
    this.btnControllerStatus = btnControllerStatus;
    this.btnDisconnect = btnDisconnect;
    this.btnErrorMessage = btnErrorMessage;
    this.btnRemoveControllerOnly = btnRemoveControllerOnly;
    this.btnReplaceController = btnReplaceController;
    this.btnUpgradeFirmware = btnUpgradeFirmware;
    this.centerGuideline = centerGuideline;
    this.centerVerticalGuideline = centerVerticalGuideline;
    this.endGuideline = endGuideline;
    this.outletDetailsGroup = outletDetailsGroup;
    this.startGuideline = startGuideline;
    this.toolbarLayout = toolbarLayout;
    this.txtAppVersion = txtAppVersion;
    this.txtChooseActionLabel = txtChooseActionLabel;
    this.txtCommStatusLabel = txtCommStatusLabel;
    this.txtCommStatusValue = txtCommStatusValue;
    this.txtConnectedToLabel = txtConnectedToLabel;
    this.txtCoolerSerialLabel = txtCoolerSerialLabel;
    this.txtCoolerSerialValue = txtCoolerSerialValue;
    this.txtDeviceSerialLabel = txtDeviceSerialLabel;
    this.txtDeviceSerialValue = txtDeviceSerialValue;
    this.txtDeviceTypeLabel = txtDeviceTypeLabel;
    this.txtDeviceTypeValue = txtDeviceTypeValue;
  }

  /**
   * Passes the default DataBindingComponent from DataBindingUtil, which is null unless the app
   * installed one. With attachToRoot false, root only supplies layout params and the new view is
   * not added to it.
   */
  @NonNull
  public static ChooseActionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.choose_action_v2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ChooseActionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.choose_action_v2 and then binds the result, so the object
    // returned is the concrete subclass. With attachToRoot true and a non-null root, the new views
    // are added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.choose_action_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ChooseActionV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root ScrollView gets no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.choose_action_v2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ChooseActionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChooseActionV2Binding>inflateInternal(inflater, R.layout.choose_action_v2, null, false, component);
  }

  /**
   * Use this when the view was inflated elsewhere; the view must be the root of a choose_action_v2
   * layout.
   */
  public static ChooseActionV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChooseActionV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Picks the binding by layout id rather than by inspecting the view, so the result is always
    // treated as a choose_action_v2 binding.
    return (ChooseActionV2Binding)bind(component, view, R.layout.choose_action_v2);
  }
}
