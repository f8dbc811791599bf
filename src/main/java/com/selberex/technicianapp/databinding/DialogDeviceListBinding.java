/*
 * Holds the view references for the dialog_device_list layout: one ListView and two guidelines,
 * passed once to the protected constructor and kept as final fields. The static inflate overloads
 * create that layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view
 * that is already inflated. The overloads without a component fill in the default component and
 * delegate.
 */
package com.selberex.technicianapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

public abstract class DialogDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final ListView deviceList;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * The views are stored exactly as given; the caller must pass the ListView and guidelines taken
   * from this layout.
   */
  protected DialogDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView deviceList, Guideline guidelineEnd, Guideline guidelineStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceList = deviceList;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
  }

  @NonNull
  public static DialogDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_device_list. attachToRoot decides whether the new tree is added to
    // root or only takes its layout parameters.
    return ViewDataBinding.<DialogDeviceListBinding>inflateInternal(inflater, R.layout.dialog_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree with no layout parameters.
    return ViewDataBinding.<DialogDeviceListBinding>inflateInternal(inflater, R.layout.dialog_device_list, null, false, component);
  }

  public static DialogDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of dialog_device_list, so that the binding
    // ViewDataBinding.bind finds or creates is of this type.
    return (DialogDeviceListBinding)bind(component, view, R.layout.dialog_device_list);
  }
}
