/*
 * Abstract data-binding class for the dialog_customer_server layout that gives typed, non-null
 * access to two image views and two text views. Each short static factory passes DataBindingUtil's
 * default component to its longer overload. The longer overload hands the layout id to
 * ViewDataBinding, which inflates or binds the layout and returns the matching concrete binding.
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

import com.pelralia.home.R;

public abstract class DialogCustomerServerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Called by a concrete subclass with views it has already found in the layout; _localFieldCount
   * is passed unchanged to ViewDataBinding.
   */
  protected DialogCustomerServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, ImageView ivClose, TextView tvCancel, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogCustomerServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomerServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, root supplies the layout parameters; if attachToRoot is true, the
    // inflated dialog view is also added to root.
    return ViewDataBinding.<DialogCustomerServerBinding>inflateInternal(inflater, R.layout.dialog_customer_server, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomerServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomerServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attachToRoot, so the inflated view is not attached to any
    // parent and gets no parent layout parameters.
    return ViewDataBinding.<DialogCustomerServerBinding>inflateInternal(inflater, R.layout.dialog_customer_server, null, false, component);
  }

  public static DialogCustomerServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomerServerBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id with the view so ViewDataBinding returns a binding of this type, and
    // the cast narrows it.
    return (DialogCustomerServerBinding)bind(component, view, R.layout.dialog_customer_server);
  }
}
