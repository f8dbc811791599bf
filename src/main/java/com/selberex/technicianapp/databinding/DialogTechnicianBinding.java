/*
 * Holds the dialog_technician views, which are two buttons, a root LinearLayout and title and
 * message TextViews, together with four @Bindable strings for the title, message and button
 * labels. The setters are abstract, so the subclass decides how each value is stored and pushed to
 * the views; the getters here only read the protected fields. inflate and bind work as in the
 * other bindings, building or wrapping R.layout.dialog_technician with the default component
 * filled in when none is given.
 */
package com.selberex.technicianapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.R;

public abstract class DialogTechnicianBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogOkay;

  @NonNull
  public final LinearLayout rootDialogLayout;

  @NonNull
  public final TextView txtDialogMessage;

  @NonNull
  public final TextView txtDialogTitle;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mMessage;

  @Bindable
  protected String mOKText;

  @Bindable
  protected String mCancelText;

  /**
   * The view arguments are stored unchanged. The four strings are not set here and stay null.
   */
  protected DialogTechnicianBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDialogCancel, Button btnDialogOkay, LinearLayout rootDialogLayout,
      TextView txtDialogMessage, TextView txtDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogOkay = btnDialogOkay;
    this.rootDialogLayout = rootDialogLayout;
    this.txtDialogMessage = txtDialogMessage;
    this.txtDialogTitle = txtDialogTitle;
  }

  /**
   * Subclasses store the title and update the bound views. A null argument is allowed by the
   * annotation.
   */
  public abstract void setTitle(@Nullable String title);

  /**
   * Returns whatever was last stored in mTitle, which may be null.
   */
  public String getTitle() {
    return mTitle;
  }

  /**
   * The subclass decides how a message, possibly null, reaches the views.
   */
  public abstract void setMessage(@Nullable String message);

  public String getMessage() {
    return mMessage;
  }

  /**
   * Sets the confirm-button text through the subclass implementation.
   */
  public abstract void setOKText(@Nullable String okText);

  public String getOKText() {
    return mOKText;
  }

  public abstract void setCancelText(@Nullable String cancelText);

  /**
   * Returns the stored cancel label, or null if none has been stored.
   */
  public String getCancelText() {
    return mCancelText;
  }

  @NonNull
  public static DialogTechnicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTechnicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_technician. attachToRoot chooses between adding the tree to root and only
    // taking its layout parameters.
    return ViewDataBinding.<DialogTechnicianBinding>inflateInternal(inflater, R.layout.dialog_technician, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTechnicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTechnicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree.
    return ViewDataBinding.<DialogTechnicianBinding>inflateInternal(inflater, R.layout.dialog_technician, null, false, component);
  }

  public static DialogTechnicianBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTechnicianBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of dialog_technician.
    return (DialogTechnicianBinding)bind(component, view, R.layout.dialog_technician);
  }
}
