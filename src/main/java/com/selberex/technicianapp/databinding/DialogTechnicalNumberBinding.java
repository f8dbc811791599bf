/*
 * Holds the dialog_technical_number views as final fields: a close button, a save button and a
 * serial-number EditText. inflate creates R.layout.dialog_technical_number through
 * ViewDataBinding.inflateInternal, and bind wraps an existing tree. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.selberex.technicianapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

public abstract class DialogTechnicalNumberBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtSerialNumber;

  /**
   * Each view argument is stored as given, with no checks.
   */
  protected DialogTechnicalNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose, Button btnSave, EditText edtSerialNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.edtSerialNumber = edtSerialNumber;
  }

  @NonNull
  public static DialogTechnicalNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTechnicalNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree joins root or only takes its layout parameters.
    return ViewDataBinding.<DialogTechnicalNumberBinding>inflateInternal(inflater, R.layout.dialog_technical_number, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTechnicalNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTechnicalNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the tree detached.
    return ViewDataBinding.<DialogTechnicalNumberBinding>inflateInternal(inflater, R.layout.dialog_technical_number, null, false, component);
  }

  public static DialogTechnicalNumberBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTechnicalNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of dialog_technical_number.
    return (DialogTechnicalNumberBinding)bind(component, view, R.layout.dialog_technical_number);
  }
}
