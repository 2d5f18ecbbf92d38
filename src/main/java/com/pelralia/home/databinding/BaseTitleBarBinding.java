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

import com.pelralia.home.R;

/**
 * Binding for the shared title bar that activities include (back button, title, optional right
 * action).
 */
public abstract class BaseTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView baseIvBack;

  @NonNull
  public final TextView baseTvRight;

  @NonNull
  public final TextView baseTvTitle;

  protected BaseTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView baseIvBack, TextView baseTvRight, TextView baseTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseIvBack = baseIvBack;
    this.baseTvRight = baseTvRight;
    this.baseTvTitle = baseTvTitle;
  }

  @NonNull
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseTitleBarBinding>inflateInternal(inflater, R.layout.base_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseTitleBarBinding>inflateInternal(inflater, R.layout.base_title_bar, null, false, component);
  }

  public static BaseTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BaseTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseTitleBarBinding)bind(component, view, R.layout.base_title_bar);
  }
}
