/*
 * Holds the controller-replacement screen's views: three guidelines, a RecyclerView, a title text
 * view and the toolbar include's binding, each a public final field set once by a subclass
 * constructor. The inflate overloads create the layout from
 * R.layout.activity_controller_replacement, either under a parent or detached. The bind overloads
 * wrap a view already inflated from that layout. The shorter forms supply the default binding
 * component.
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

import com.selberex.technicianapp.R;

public abstract class ActivityControllerReplacementBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Binding of the included toolbar layout rather than a view, and its inner views are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView txtScreenTitle;

  /**
   * Subclasses must pass views in exactly this order. The three Guideline parameters are adjacent,
   * so a swap among them still compiles but binds the wrong guideline.
   */
  protected ActivityControllerReplacementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineEnd, Guideline guidelineStart,
      Guideline guidelineView, RecyclerView recyclerView, ToolbarBinding toolbarLayout,
      AppCompatTextView txtScreenTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineView = guidelineView;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
    this.txtScreenTitle = txtScreenTitle;
  }

  @NonNull
  public static ActivityControllerReplacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the tree joins root or only borrows its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityControllerReplacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityControllerReplacementBinding>inflateInternal(inflater, R.layout.activity_controller_replacement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityControllerReplacementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityControllerReplacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller adds the returned root view itself.
    return ViewDataBinding.<ActivityControllerReplacementBinding>inflateInternal(inflater, R.layout.activity_controller_replacement, null, false, component);
  }

  public static ActivityControllerReplacementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityControllerReplacementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view being inflated from activity_controller_replacement.
    return (ActivityControllerReplacementBinding)bind(component, view, R.layout.activity_controller_replacement);
  }
}
