/*
 * Declares the view fields for the activity_image_full layout and the static factories that create
 * a binding for it. inflate overloads pass R.layout.activity_image_full to
 * ViewDataBinding.inflateInternal, and bind overloads wrap an already-inflated view. In both cases
 * the library chooses the concrete subclass from the layout tag on the root. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(), which may be null.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

/**
 * Binding for the full-screen question picture; clRoot is the root view.
 */
public abstract class ActivityImageFullBinding extends ViewDataBinding {
  /**
   * In the landscape variant, this is the same object as getRoot(), typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivQuestionAudio;

  /**
   * The parameters are in alphabetical field order, and subclasses must pass their slots in this
   * order.
   */
  protected ActivityImageFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView ivImg, ImageView ivQuestionAudio) {
    // The base class sizes its observer storage from _localFieldCount; 0 in the subclasses shown.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivImg = ivImg;
    this.ivQuestionAudio = ivQuestionAudio;
  }

  @NonNull
  public static ActivityImageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or only takes its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityImageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates, then binds through the mapper, so the returned object matches the
    // resource folder that was chosen.
    return ViewDataBinding.<ActivityImageFullBinding>inflateInternal(inflater, R.layout.activity_image_full, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityImageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root for the caller to attach.
    return ViewDataBinding.<ActivityImageFullBinding>inflateInternal(inflater, R.layout.activity_image_full, null, false, component);
  }

  public static ActivityImageFullBinding bind(@NonNull View view) {
    // The view must be an activity_image_full root whose layout tag is still present.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityImageFullBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast down.
    return (ActivityImageFullBinding)bind(component, view, R.layout.activity_image_full);
  }
}
