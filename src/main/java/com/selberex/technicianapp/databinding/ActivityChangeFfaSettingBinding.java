/*
 * Declares the typed view holder for the change-FFA-setting screen, with one public final
 * reference per exposed view, set once in the constructor. A subclass supplies the views in the
 * fixed constructor parameter order. The inflate overloads build the layout from its resource id
 * through inflateInternal. The bind overloads attach to a view already inflated from that layout.
 * The shorter forms of each fill in the default binding component.
 */
package com.selberex.technicianapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

public abstract class ActivityChangeFfaSettingBinding extends ViewDataBinding {
  @NonNull
  public final Group communicationStatusGroup;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineFFAEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * A plain Group view, separate from parameterGroup, which is an included layout's binding.
   */
  @NonNull
  public final Group paramGroup;

  /**
   * Binding of the included FFA parameters layout, so its inner views are reached through this
   * object rather than as fields here.
   */
  @NonNull
  public final FfaParametersBinding parameterGroup;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Binding of the included toolbar layout, used the same way as parameterGroup.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView txtChangeParameterLabel;

  @NonNull
  public final AppCompatTextView txtCommStatus;

  @NonNull
  public final AppCompatTextView txtCommStatusLabel;

  @NonNull
  public final AppCompatTextView txtCoolerSNLabel;

  @NonNull
  public final AppCompatTextView txtCoolerSNValue;

  @NonNull
  public final AppCompatTextView txtCurrentStatus;

  @NonNull
  public final AppCompatTextView txtDeviceSerialLabel;

  @NonNull
  public final AppCompatTextView txtDeviceSerialValue;

  @NonNull
  public final AppCompatTextView txtDeviceStatus;

  @NonNull
  public final AppCompatTextView txtDeviceStatusLabel;

  @NonNull
  public final AppCompatTextView txtFWVersion;

  @NonNull
  public final AppCompatTextView txtFWVersionLabel;

  @NonNull
  public final AppCompatTextView txtMacAddressLabel;

  @NonNull
  public final AppCompatTextView txtMacAddressValue;

  @NonNull
  public final AppCompatTextView txtSmartDeviceType;

  @NonNull
  public final AppCompatTextView txtSmartDeviceTypeLabel;

  @NonNull
  public final AppCompatTextView txtTechnicalIDLabel;

  @NonNull
  public final AppCompatTextView txtTechnicalIDValue;

  /**
   * This parameter order fixes the order every subclass must pass views in. For example,
   * paramGroup is the seventh view argument and parameterGroup the eighth, and the twenty text
   * views all share one type, so swapping two of them still compiles but binds the wrong views.
   */
  protected ActivityChangeFfaSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group communicationStatusGroup, Guideline guidelineBottom, Guideline guidelineEnd,
      Guideline guidelineFFAEnd, Guideline guidelineStart, Guideline guidelineTop, Group paramGroup,
      FfaParametersBinding parameterGroup, ProgressBar progressBar, ToolbarBinding toolbarLayout,
      AppCompatTextView txtChangeParameterLabel, AppCompatTextView txtCommStatus,
      AppCompatTextView txtCommStatusLabel, AppCompatTextView txtCoolerSNLabel,
      AppCompatTextView txtCoolerSNValue, AppCompatTextView txtCurrentStatus,
      AppCompatTextView txtDeviceSerialLabel, AppCompatTextView txtDeviceSerialValue,
      AppCompatTextView txtDeviceStatus, AppCompatTextView txtDeviceStatusLabel,
      AppCompatTextView txtFWVersion, AppCompatTextView txtFWVersionLabel,
      AppCompatTextView txtMacAddressLabel, AppCompatTextView txtMacAddressValue,
      AppCompatTextView txtSmartDeviceType, AppCompatTextView txtSmartDeviceTypeLabel,
      AppCompatTextView txtTechnicalIDLabel, AppCompatTextView txtTechnicalIDValue) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.communicationStatusGroup = communicationStatusGroup;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineFFAEnd = guidelineFFAEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.paramGroup = paramGroup;
    this.parameterGroup = parameterGroup;
    this.progressBar = progressBar;
    this.toolbarLayout = toolbarLayout;
    this.txtChangeParameterLabel = txtChangeParameterLabel;
    this.txtCommStatus = txtCommStatus;
    this.txtCommStatusLabel = txtCommStatusLabel;
    this.txtCoolerSNLabel = txtCoolerSNLabel;
    this.txtCoolerSNValue = txtCoolerSNValue;
    this.txtCurrentStatus = txtCurrentStatus;
    this.txtDeviceSerialLabel = txtDeviceSerialLabel;
    this.txtDeviceSerialValue = txtDeviceSerialValue;
    this.txtDeviceStatus = txtDeviceStatus;
    this.txtDeviceStatusLabel = txtDeviceStatusLabel;
    this.txtFWVersion = txtFWVersion;
    this.txtFWVersionLabel = txtFWVersionLabel;
    this.txtMacAddressLabel = txtMacAddressLabel;
    this.txtMacAddressValue = txtMacAddressValue;
    this.txtSmartDeviceType = txtSmartDeviceType;
    this.txtSmartDeviceTypeLabel = txtSmartDeviceTypeLabel;
    this.txtTechnicalIDLabel = txtTechnicalIDLabel;
    this.txtTechnicalIDValue = txtTechnicalIDValue;
  }

  /**
   * Inflates using the default component. attachToRoot decides whether the new tree is added to
   * root or only takes its layout params from it.
   */
  @NonNull
  public static ActivityChangeFfaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangeFfaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the concrete binding for R.layout.activity_change_ffa_setting and returns it as this
    // type.
    return ViewDataBinding.<ActivityChangeFfaSettingBinding>inflateInternal(inflater, R.layout.activity_change_ffa_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeFfaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangeFfaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeFfaSettingBinding>inflateInternal(inflater, R.layout.activity_change_ffa_setting, null, false, component);
  }

  public static ActivityChangeFfaSettingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeFfaSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from activity_change_ffa_setting.
    return (ActivityChangeFfaSettingBinding)bind(component, view, R.layout.activity_change_ffa_setting);
  }
}
