/*
 * Declares typed handles for every view of the FDE-setting change screen: layout guidelines, two
 * ConstraintLayout groups, a progress bar, an included toolbar and an included parameter layout,
 * and label/value text pairs for device details and communication status. The static inflate and
 * bind methods hand this layout's id to ViewDataBinding's helpers, which create the concrete
 * subclass and pass each view into the protected constructor. Fields are final and set once, so
 * every handle stays tied to the view tree it was created with. Callers read and update the screen
 * through these fields and the two nested bindings.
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

public abstract class ActivityChangeFdeSettingBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group changes the visibility of all views it references together, so hiding
   * this group hides the whole communication-status block.
   */
  @NonNull
  public final Group communicationStatusGroup;

  /**
   * Toggles the views it references as one unit, in the same way as communicationStatusGroup.
   */
  @NonNull
  public final Group fdeParameterGroup;

  /**
   * Guidelines fix the edges of the content area, and the other views are constrained to them.
   */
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
   * Nested binding for an included layout; its views and variables are reached through this object
   * rather than directly on this class.
   */
  @NonNull
  public final FdeParameterBinding parameterGroup;

  /**
   * Separate from the groups, so its visibility is controlled independently.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Nested toolbar binding, whose own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Text fields come in label/value pairs, such as txtCoolerSNLabel with txtCoolerSNValue, and
   * each pair should be updated together.
   */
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

  /**
   * Standalone text view with no Label partner.
   */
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
   * The subclass supplies the views positionally in this exact alphabetical order, so adding or
   * reordering a parameter means changing every caller, and _localFieldCount is the number of
   * observed children the base class tracks.
   */
  protected ActivityChangeFdeSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group communicationStatusGroup, Group fdeParameterGroup,
      Guideline guidelineBottom, Guideline guidelineEnd, Guideline guidelineFFAEnd,
      Guideline guidelineStart, Guideline guidelineTop, FdeParameterBinding parameterGroup,
      ProgressBar progressBar, ToolbarBinding toolbarLayout,
      AppCompatTextView txtChangeParameterLabel, AppCompatTextView txtCommStatus,
      AppCompatTextView txtCommStatusLabel, AppCompatTextView txtCoolerSNLabel,
      AppCompatTextView txtCoolerSNValue, AppCompatTextView txtCurrentStatus,
      AppCompatTextView txtDeviceSerialLabel, AppCompatTextView txtDeviceSerialValue,
      AppCompatTextView txtDeviceStatus, AppCompatTextView txtDeviceStatusLabel,
      AppCompatTextView txtFWVersion, AppCompatTextView txtFWVersionLabel,
      AppCompatTextView txtMacAddressLabel, AppCompatTextView txtMacAddressValue,
      AppCompatTextView txtSmartDeviceType, AppCompatTextView txtSmartDeviceTypeLabel,
      AppCompatTextView txtTechnicalIDLabel, AppCompatTextView txtTechnicalIDValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communicationStatusGroup = communicationStatusGroup;
    this.fdeParameterGroup = fdeParameterGroup;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineFFAEnd = guidelineFFAEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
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
   * Uses the default binding component, and the root becomes a child of root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityChangeFdeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant where the caller supplies the binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityChangeFdeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeFdeSettingBinding>inflateInternal(inflater, R.layout.activity_change_fde_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root must be placed by the caller, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityChangeFdeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeFdeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeFdeSettingBinding>inflateInternal(inflater, R.layout.activity_change_fde_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_change_fde_setting; the cast to this type expects
   * that layout.
   */
  public static ActivityChangeFdeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeFdeSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityChangeFdeSettingBinding)bind(component, view, R.layout.activity_change_fde_setting);
  }
}
