/*
 * Exposes the views of the device_list layout together with six string properties:
 * mSmartDeviceType, mSmartDeviceSN and mCoolerSN, each with a matching label. The setters are
 * abstract so the concrete binding can mark its own dirty bits and schedule a rebind. The getters
 * just return the protected fields those setters write. The static inflate and bind overloads
 * create or wrap a view of R.layout.device_list through ViewDataBinding, which returns the
 * concrete binding. A value moves from a setter into a field, and then into its text view on the
 * next bind.
 */
package com.selberex.technicianapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

public abstract class DeviceListBinding extends ViewDataBinding {
  /**
   * The three guidelines are layout anchors, exposed only so code can read or shift them; they
   * display nothing.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatTextView txtCoolerSN;

  @NonNull
  public final AppCompatTextView txtCoolerSNLabel;

  @NonNull
  public final AppCompatTextView txtSmartDeviceSN;

  @NonNull
  public final AppCompatTextView txtSmartDeviceSNLabel;

  @NonNull
  public final AppCompatTextView txtSmartDeviceType;

  @NonNull
  public final AppCompatTextView txtSmartDeviceTypeLabel;

  @Bindable
  protected String mSmartDeviceType;

  @Bindable
  protected String mSmartDeviceSN;

  @Bindable
  protected String mCoolerSN;

  @Bindable
  protected String mSmartDeviceTypeLabel;

  @Bindable
  protected String mSmartDeviceSNLabel;

  @Bindable
  protected String mCoolerSNLabel;

  /**
   * Views arrive positionally from the subclass, which passes 0 observable slots because no
   * observable objects are tracked.
   */
  protected DeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineEnd, Guideline guidelineStart, Guideline guidelineTop,
      AppCompatTextView txtCoolerSN, AppCompatTextView txtCoolerSNLabel,
      AppCompatTextView txtSmartDeviceSN, AppCompatTextView txtSmartDeviceSNLabel,
      AppCompatTextView txtSmartDeviceType, AppCompatTextView txtSmartDeviceTypeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.txtCoolerSN = txtCoolerSN;
    this.txtCoolerSNLabel = txtCoolerSNLabel;
    this.txtSmartDeviceSN = txtSmartDeviceSN;
    this.txtSmartDeviceSNLabel = txtSmartDeviceSNLabel;
    this.txtSmartDeviceType = txtSmartDeviceType;
    this.txtSmartDeviceTypeLabel = txtSmartDeviceTypeLabel;
  }

  /**
   * Setting a value does not update the view at once: the concrete setter marks it dirty, and the
   * text changes on the next scheduled bind.
   */
  public abstract void setSmartDeviceType(@Nullable String smartDeviceType);

  @Nullable
  public String getSmartDeviceType() {
    return mSmartDeviceType;
  }

  public abstract void setSmartDeviceSN(@Nullable String smartDeviceSN);

  @Nullable
  public String getSmartDeviceSN() {
    return mSmartDeviceSN;
  }

  public abstract void setCoolerSN(@Nullable String coolerSN);

  @Nullable
  public String getCoolerSN() {
    return mCoolerSN;
  }

  public abstract void setSmartDeviceTypeLabel(@Nullable String smartDeviceTypeLabel);

  /**
   * The label getters work the same way. Labels are plain strings here, not resource ids, so the
   * caller supplies any localized text.
   */
  @Nullable
  public String getSmartDeviceTypeLabel() {
    return mSmartDeviceTypeLabel;
  }

  public abstract void setSmartDeviceSNLabel(@Nullable String smartDeviceSNLabel);

  @Nullable
  public String getSmartDeviceSNLabel() {
    return mSmartDeviceSNLabel;
  }

  public abstract void setCoolerSNLabel(@Nullable String coolerSNLabel);

  @Nullable
  public String getCoolerSNLabel() {
    return mCoolerSNLabel;
  }

  @NonNull
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; with attachToRoot false, the parent only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.device_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.device_list and returns its binding; all six properties stay null until
    // set.
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_list, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root ConstraintLayout gets no layout params until the caller adds
    // it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.device_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceListBinding>inflateInternal(inflater, R.layout.device_list, null, false, component);
  }

  public static DeviceListBinding bind(@NonNull View view) {
    // Use this for a view already inflated from device_list; it must be that layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // Chooses the binding by layout id, so the view passed must be the root of device_list.
    return (DeviceListBinding)bind(component, view, R.layout.device_list);
  }
}
