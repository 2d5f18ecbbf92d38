/*
 * Base binding type for the activity_account_manager layout, exposing a nested title bar binding
 * and two text views as final fields. Each inflate overload ends in inflateInternal with
 * R.layout.activity_account_manager, and each bind overload ends in ViewDataBinding.bind with the
 * same layout id. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The two subclasses in this package fill the fields
 * through the protected constructor.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

public abstract class ActivityAccountManagerBinding extends ViewDataBinding {
  @NonNull
  public final BaseTitleBarBinding baseTitleBar;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPhone;

  /**
   * _localFieldCount goes to ViewDataBinding; both subclasses pass 1, which covers the one
   * observed title bar.
   */
  protected ActivityAccountManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTitleBarBinding baseTitleBar, TextView tvLogout, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitleBar = baseTitleBar;
    this.tvLogout = tvLogout;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This passes the default component to the four-argument overload, so both paths reach the
    // same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater, R.layout.activity_account_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the inflated root stays detached until the
    // caller adds it to a hierarchy.
    return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater, R.layout.activity_account_manager, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static ActivityAccountManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAccountManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAccountManagerBinding)bind(component, view, R.layout.activity_account_manager);
  }
}
