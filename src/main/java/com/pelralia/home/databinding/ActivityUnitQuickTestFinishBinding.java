/*
 * Gives typed, final access to the twelve id-carrying views of activity_unit_quick_test_finish,
 * among them two ConstraintLayout containers, a RecyclerView and several text and image views. The
 * static inflate and bind factories all funnel into ViewDataBinding with
 * R.layout.activity_unit_quick_test_finish, and the library returns the subclass that matches the
 * inflated layout. Field values come only from the protected constructor, which layout-specific
 * subclasses call with views they have looked up.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.home.R;

/**
 * Binding for the result screen of a unit quick test.
 */
public abstract class ActivityUnitQuickTestFinishBinding extends ViewDataBinding {
  /**
   * A subclass must cast its view to ConstraintLayout before passing it, so a different widget
   * under this id fails at construction.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContinue;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivToConsolidate;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvTotalAnswerTime;

  @NonNull
  public final TextView tvTotalQuickTestNumber;

  /**
   * Plain View type, so any widget under this id can be passed in.
   */
  @NonNull
  public final View viewScroll;

  /**
   * Parameters are in alphabetical order of field name, and subclasses must keep to that order.
   */
  protected ActivityUnitQuickTestFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, ConstraintLayout clList, ImageView ivBack, ImageView ivContinue,
      ImageView ivEmoji, ImageView ivToConsolidate, RecyclerView recyclerView2, TextView tvAccuracy,
      TextView tvTopTitle, TextView tvTotalAnswerTime, TextView tvTotalQuickTestNumber,
      View viewScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.clList = clList;
    this.ivBack = ivBack;
    this.ivContinue = ivContinue;
    this.ivEmoji = ivEmoji;
    this.ivToConsolidate = ivToConsolidate;
    this.recyclerView2 = recyclerView2;
    this.tvAccuracy = tvAccuracy;
    this.tvTopTitle = tvTopTitle;
    this.tvTotalAnswerTime = tvTotalAnswerTime;
    this.tvTotalQuickTestNumber = tvTotalQuickTestNumber;
    this.viewScroll = viewScroll;
  }

  @NonNull
  public static ActivityUnitQuickTestFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUnitQuickTestFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and, when attachToRoot is true, adds the result to it before the binding
    // is returned.
    return ViewDataBinding.<ActivityUnitQuickTestFinishBinding>inflateInternal(inflater, R.layout.activity_unit_quick_test_finish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnitQuickTestFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUnitQuickTestFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root stays detached and layout params that depend on a
    // parent are not resolved.
    return ViewDataBinding.<ActivityUnitQuickTestFinishBinding>inflateInternal(inflater, R.layout.activity_unit_quick_test_finish, null, false, component);
  }

  public static ActivityUnitQuickTestFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityUnitQuickTestFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the library maps this layout id to a subclass of this type.
    return (ActivityUnitQuickTestFinishBinding)bind(component, view, R.layout.activity_unit_quick_test_finish);
  }
}
