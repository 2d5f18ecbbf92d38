/*
 * Declares the typed view fields for the activity_dialog_add_tutor layout and the static factories
 * that produce a binding for it. Both inflate paths end in ViewDataBinding.inflateInternal with
 * this layout id. Both bind paths hand an existing view to ViewDataBinding.bind, and the library
 * picks the concrete subclass from the tag on the root view. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(), which may be null if no default was set. Each field
 * is final and is assigned once, in the constructor.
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

/**
 * Binding for the add-a-tutor dialog activity: poster, QR code, tip and close button.
 */
public abstract class ActivityDialogAddTutorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvTip;

  /**
   * _localFieldCount sizes the base class's table of observed fields; both subclasses shown pass
   * 0. The views must be passed in this parameter order, which is alphabetical by field name.
   */
  protected ActivityDialogAddTutorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivPoster, ImageView ivQrCode, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivPoster = ivPoster;
    this.ivQrCode = ivQrCode;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivityDialogAddTutorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With it false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDialogAddTutorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and then binds it, so the object returned is the variant
    // that matches the resource the device chose.
    return ViewDataBinding.<ActivityDialogAddTutorBinding>inflateInternal(inflater, R.layout.activity_dialog_add_tutor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialogAddTutorBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component. The next overload inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDialogAddTutorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the root detached and without parent layout
    // params until the caller attaches it.
    return ViewDataBinding.<ActivityDialogAddTutorBinding>inflateInternal(inflater, R.layout.activity_dialog_add_tutor, null, false, component);
  }

  public static ActivityDialogAddTutorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDialogAddTutorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_dialog_add_tutor with its layout tag intact. The base bind
    // returns ViewDataBinding, hence the cast.
    return (ActivityDialogAddTutorBinding)bind(component, view, R.layout.activity_dialog_add_tutor);
  }
}
