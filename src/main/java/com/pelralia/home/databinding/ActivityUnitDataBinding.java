/*
 * Gives typed, final access to the four id-carrying views of activity_unit_data, among them a
 * RecyclerView and a back image. Every inflate overload resolves to
 * ViewDataBinding.inflateInternal with R.layout.activity_unit_data, which returns the subclass the
 * library chooses. bind wraps a view tree already inflated from that layout. The protected
 * constructor is the only place the view fields are set.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.home.R;

/**
 * Binding for a unit's per-question data screen.
 */
public abstract class ActivityUnitDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so the subclass cast accepts any view type under this id.
   */
  @NonNull
  public final View viewScroll;

  /**
   * Views arrive in this parameter order, and subclasses must match it regardless of how they
   * number the views.
   */
  protected ActivityUnitDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView rvData, TextView tvTitle, View viewScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvData = rvData;
    this.tvTitle = tvTitle;
    this.viewScroll = viewScroll;
  }

  @NonNull
  public static ActivityUnitDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUnitDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUnitDataBinding>inflateInternal(inflater, R.layout.activity_unit_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnitDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUnitDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached and without layout params that depend on a
    // parent.
    return ViewDataBinding.<ActivityUnitDataBinding>inflateInternal(inflater, R.layout.activity_unit_data, null, false, component);
  }

  public static ActivityUnitDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityUnitDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class's bind for this layout id and narrows the result with a cast.
    return (ActivityUnitDataBinding)bind(component, view, R.layout.activity_unit_data);
  }
}
