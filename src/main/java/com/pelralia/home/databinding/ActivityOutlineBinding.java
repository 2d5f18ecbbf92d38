/*
 * Declares the binding for activity_outline: a back button, two RecyclerViews and a plain View,
 * set once by a subclass constructor, plus static methods that inflate the layout or wrap an
 * already inflated hierarchy. Every inflate path ends in ViewDataBinding.inflateInternal and every
 * bind path in ViewDataBinding.bind, both with R.layout.activity_outline; the overloads without a
 * component first fetch DataBindingUtil's default one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.home.R;

/**
 * Binding for the level syllabus screen: level list, content list and its scroll thumb.
 */
public abstract class ActivityOutlineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView lRv;

  /**
   * Same type as lRv, so only the field name tells the two lists apart; each still needs an
   * adapter and layout manager from the caller.
   */
  @NonNull
  public final RecyclerView mRv;

  /**
   * Typed as plain View, so callers can move or resize it but get no widget-specific methods
   * without a cast.
   */
  @NonNull
  public final View viewScroll;

  /**
   * lRv and mRv are adjacent parameters of the same type, so a subclass that swaps them compiles
   * and binds each list to the other's field.
   */
  protected ActivityOutlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView lRv, RecyclerView mRv, View viewScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.lRv = lRv;
    this.mRv = mRv;
    this.viewScroll = viewScroll;
  }

  @NonNull
  public static ActivityOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed; with attachToRoot true the view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOutlineBinding>inflateInternal(inflater, R.layout.activity_outline, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOutlineBinding>inflateInternal(inflater, R.layout.activity_outline, null, false, component);
  }

  public static ActivityOutlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityOutlineBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_outline instead of inflating a new one.
    return (ActivityOutlineBinding)bind(component, view, R.layout.activity_outline);
  }
}
