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

/**
 * Binding for one failed question in the quick test result list.
 */
public abstract class ItemUnitQuickTestFailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  protected ItemUnitQuickTestFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemUnitQuickTestFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemUnitQuickTestFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUnitQuickTestFailBinding>inflateInternal(inflater, R.layout.item_unit_quick_test_fail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUnitQuickTestFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemUnitQuickTestFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUnitQuickTestFailBinding>inflateInternal(inflater, R.layout.item_unit_quick_test_fail, null, false, component);
  }

  public static ItemUnitQuickTestFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemUnitQuickTestFailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUnitQuickTestFailBinding)bind(component, view, R.layout.item_unit_quick_test_fail);
  }
}
