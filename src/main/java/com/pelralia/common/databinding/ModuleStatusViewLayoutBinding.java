/*
 * Declares the binding type for module_status_view_layout, exposing ten of its views as final
 * fields that the constructor sets once from views a subclass resolves. The static inflate
 * overloads create the view and its binding from the layout, and the bind overloads attach a
 * binding to an existing view. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart, which calls the
 * ViewDataBinding helper with this layout's id.
 */
package com.pelralia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.common.R;
import com.pelralia.common.widget.ZKLoadingView;

public abstract class ModuleStatusViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnReload;

  @NonNull
  public final FrameLayout flLoadErr;

  @NonNull
  public final LinearLayout flNoData;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ZKLoadingView ivLoading;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llLoadFailure;

  @NonNull
  public final LinearLayout llReload;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView tvNoData;

  /**
   * Subclasses must pass the views in exactly this parameter order, because each one is stored in
   * the field of the same name.
   */
  protected ModuleStatusViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnReload, FrameLayout flLoadErr, LinearLayout flNoData, ImageView ivError,
      ZKLoadingView ivLoading, ImageView ivNoData, LinearLayout llLoadFailure,
      LinearLayout llReload, TextView reason, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReload = btnReload;
    this.flLoadErr = flLoadErr;
    this.flNoData = flNoData;
    this.ivError = ivError;
    this.ivLoading = ivLoading;
    this.ivNoData = ivNoData;
    this.llLoadFailure = llLoadFailure;
    this.llReload = llReload;
    this.reason = reason;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static ModuleStatusViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the inflated view is added to root depends on attachToRoot, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleStatusViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the binding created for the inflated root.
    return ViewDataBinding.<ModuleStatusViewLayoutBinding>inflateInternal(inflater, R.layout.module_status_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleStatusViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view, using the default component as the binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleStatusViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot as false, so the returned root view is not in any
    // hierarchy until the caller adds it.
    return ViewDataBinding.<ModuleStatusViewLayoutBinding>inflateInternal(inflater, R.layout.module_status_view_layout, null, false, component);
  }

  @NonNull
  public static ModuleStatusViewLayoutBinding bind(@NonNull View view) {
    // Binds a view that was inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleStatusViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id ties the lookup to this layout, and the generic result is cast to this
    // type.
    return (ModuleStatusViewLayoutBinding)bind(component, view, R.layout.module_status_view_layout);
  }
}
