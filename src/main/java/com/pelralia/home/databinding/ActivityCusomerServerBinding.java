/*
 * Declares the two views the customer service screen exposes and the static entry points that
 * produce a binding for R.layout.activity_cusomer_server. Overloads without a component argument
 * substitute DataBindingUtil.getDefaultComponent() and then reach ViewDataBinding.inflateInternal.
 * bind wraps a view tree that is already inflated. Which concrete subclass comes back is chosen
 * inside the base class from the inflated root.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

/**
 * Binding for the customer service screen, which shows the service image.
 */
public abstract class ActivityCusomerServerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImg;

  /**
   * Subclasses pass ivBack and ivImg in that order; both fields are final, so they stay fixed for
   * the life of the binding.
   */
  protected ActivityCusomerServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivImg = ivImg;
  }

  @NonNull
  public static ActivityCusomerServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCusomerServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight to the inflater; when root is given, its layout params
    // are applied to the inflated tree even if it is not attached.
    return ViewDataBinding.<ActivityCusomerServerBinding>inflateInternal(inflater, R.layout.activity_cusomer_server, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCusomerServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCusomerServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCusomerServerBinding>inflateInternal(inflater, R.layout.activity_cusomer_server, null, false, component);
  }

  public static ActivityCusomerServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCusomerServerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_cusomer_server tree, so that the base
    // bind returns a binding of this type.
    return (ActivityCusomerServerBinding)bind(component, view, R.layout.activity_cusomer_server);
  }
}
