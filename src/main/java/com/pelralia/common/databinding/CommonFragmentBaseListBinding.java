package com.pelralia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.common.R;
import com.pelralia.common.widget.ZKStatusView;
import com.pelralia.common.widget.rlv.CommonRecyclerView;

/**
 * Binding for ZKBaseListFragment: the list and the status view shown before the first load.
 */
public abstract class CommonFragmentBaseListBinding extends ViewDataBinding {
  @NonNull
  public final CommonRecyclerView list;

  @NonNull
  public final ZKStatusView statusView;

  protected CommonFragmentBaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonRecyclerView list, ZKStatusView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.statusView = statusView;
  }

  @NonNull
  public static CommonFragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommonFragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonFragmentBaseListBinding>inflateInternal(inflater, R.layout.common_fragment_base_list, root, attachToRoot, component);
  }

  @NonNull
  public static CommonFragmentBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CommonFragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonFragmentBaseListBinding>inflateInternal(inflater, R.layout.common_fragment_base_list, null, false, component);
  }

  public static CommonFragmentBaseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CommonFragmentBaseListBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonFragmentBaseListBinding)bind(component, view, R.layout.common_fragment_base_list);
  }
}
