/*
 * Declares typed handles for the views of the add-controller screen layout, plus static entry
 * points that either inflate that layout or attach to a view already inflated from it. Each entry
 * point hands this layout's id to the library's ViewDataBinding helpers, which create the concrete
 * subclass and pass the views into the protected constructor. The fields are final and set once,
 * so each one stays tied to the view tree it was created from. The included toolbar is exposed as
 * its own binding object rather than as a plain view.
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
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ToolbarBinding;
import com.selberex.technicianapp.R;

public abstract class ActivityAddControllerBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView txtScreenTitle;

  /**
   * Subclasses must supply the views in exactly this positional order, and _localFieldCount tells
   * the base class how many observed child fields to track.
   */
  protected ActivityAddControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineEnd, Guideline guidelineStart, Guideline guidelineView,
      RecyclerView recyclerView, ToolbarBinding toolbarLayout, AppCompatTextView txtScreenTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineView = guidelineView;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
    this.txtScreenTitle = txtScreenTitle;
  }

  /**
   * Uses the default binding component, and if attachToRoot is true the inflated root is added to
   * root.
   */
  @NonNull
  public static ActivityAddControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above, but the caller chooses the binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityAddControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddControllerBinding>inflateInternal(inflater, R.layout.activity_add_controller, root, attachToRoot, component);
  }

  /**
   * With no parent the layout is inflated unattached, so the caller must place the root view
   * itself, for example with setContentView.
   */
  @NonNull
  public static ActivityAddControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddControllerBinding>inflateInternal(inflater, R.layout.activity_add_controller, null, false, component);
  }

  /**
   * For a view that was already inflated from activity_add_controller, and the result is cast to
   * this type.
   */
  public static ActivityAddControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddControllerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddControllerBinding)bind(component, view, R.layout.activity_add_controller);
  }
}
